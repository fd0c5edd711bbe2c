/*
 * Thirty-second countdown with one-second ticks that shows "Waiting for OTP" with the seconds
 * left, then shows the resend button and hides the waiting text when it ends.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.PinProcessActivity;

public final class OtpCountdownTimer2 extends CountDownTimer {

    public final PinProcessActivity activity;
    /**
     * Lowered by one on each tick instead of being worked out from millisUntilFinished; it starts
     * at 30, so the first tick shows 29.
     */
    public int secondsLeft = 30;

    public OtpCountdownTimer2(PinProcessActivity activity) {
        super(30000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        --this.secondsLeft;
        StringBuilder sb = new StringBuilder("Waiting for OTP : ");
        AppUtils.setCountdownText(sb, this.secondsLeft, activity.otpWaitingText);
    }

    @Override
    public void onFinish() {
        activity.resendOtpButton.setVisibility(View.VISIBLE);
        activity.otpWaitingText.setVisibility(View.GONE);
    }
}
