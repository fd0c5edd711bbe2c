/*
 * Counts down 30 seconds in one-second ticks while the enrollment screen waits for an OTP,
 * updating the waiting text each tick and, at the end, swapping that text for the resend button.
 */
package app.scheme;

import android.os.CountDownTimer;
import android.view.View;

import app.listeners.AppUtils;
import com.ixdenia.schemes.SchemeEnrollmentActivity;

public final class OtpCountdownTimer extends CountDownTimer {
    public final SchemeEnrollmentActivity activity;
    public int secondsLeft = 30;

    public OtpCountdownTimer(SchemeEnrollmentActivity activity) {
        super(30 * 1000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counter is decremented once per tick instead of being derived from
        // millisUntilFinished, so the first tick shows 29.
        secondsLeft--;

        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), secondsLeft, activity.otpWaitingView);
    }

    @Override
    public void onFinish() {
        activity.resendOtpButton.setVisibility(View.VISIBLE);
        activity.otpWaitingView.setVisibility(View.GONE);
    }
}
