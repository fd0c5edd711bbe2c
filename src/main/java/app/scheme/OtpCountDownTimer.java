/*
 * Drives the thirty-second OTP wait on SchemeActivity. Each one-second tick updates otpWaitingText
 * with the seconds left, and on finish the waiting text is hidden and the resend button is shown.
 */
package app.scheme;

import android.os.CountDownTimer;
import android.view.View;

import app.listeners.AppUtils;
import com.ixdenia.schemes.SchemeActivity;

public final class OtpCountDownTimer extends CountDownTimer {
    public final SchemeActivity activity;
    /**
     * Counted by hand, starting at 30 and dropping by one before each display, so the first tick
     * shows 29.
     */
    public int remainingSeconds;

    public OtpCountDownTimer(SchemeActivity activity) {
        super(30000, 1000);
        this.remainingSeconds = 30;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        this.activity.resendOtpButton.setVisibility(View.VISIBLE);
        this.activity.otpWaitingText.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        --this.remainingSeconds;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "),
                this.remainingSeconds, this.activity.otpWaitingText);
    }
}
