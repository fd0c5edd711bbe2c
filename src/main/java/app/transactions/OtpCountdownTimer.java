/*
 * Counts down the OTP wait on PersonalFragment. A 30-second timer ticks every second and passes
 * "Waiting for OTP : " and a falling count to AppUtils.setCountdownText. On finishing, it hides
 * the waiting text and shows the resend button.
 */
package app.transactions;

import android.os.CountDownTimer;
import android.view.View;

import app.listeners.AppUtils;

public final class OtpCountdownTimer extends CountDownTimer {
    public final PersonalFragment screen;

    /**
     * Decremented before each call, so the first tick passes 29, not 30.
     */
    public int secondsLeft = 30;

    public OtpCountdownTimer(PersonalFragment tab) {
        super(30000L, 1000L);
        screen = tab;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        secondsLeft--;
        StringBuilder sb = new StringBuilder();
        sb.append("Waiting for OTP : ");
        AppUtils.setCountdownText(sb, secondsLeft, screen.otpWaitingText);
    }

    @Override
    public void onFinish() {
        screen.otpResendButton.setVisibility(View.VISIBLE);
        screen.otpWaitingText.setVisibility(View.GONE);
    }
}
