/*
 * Runs a 30-second countdown while waiting for an OTP and updates otpWaitingText on each tick.
 * When the countdown ends, it hides that text and shows the resend button.
 */
package talsalor.callbacks;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.listeners.AppUtils;
import com.ixdenia.talsalor.TalsaLorActivity;

//This class is used for OTP timer
public final class OtpCountDownTimer extends CountDownTimer {
    public final TalsaLorActivity activity;
    /**
     * The count is decremented before each display, so the first tick shows 29. It is never reset
     * here, so restarting the same instance continues from the lower value.
     */
    public int secondsLeft = 30;

    public OtpCountDownTimer(TalsaLorActivity activity) {
        // 30 secs with 1-sec interval
        super(30000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        this.activity.resendOtpButton.setVisibility(View.VISIBLE);
        this.activity.otpWaitingText.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        secondsLeft--;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), secondsLeft, this.activity.otpWaitingText);
    }
}
