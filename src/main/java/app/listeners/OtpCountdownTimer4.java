/*
 * Counts down thirty seconds in one-second ticks while MoneytransferActivity waits for an OTP.
 * Each tick writes the remaining seconds after the "Waiting for OTP : " prefix into otpTimerText,
 * and when time runs out the OTP label and timer text are hidden.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ixdenia.MoneytransferActivity;

public final class OtpCountdownTimer4 extends CountDownTimer {
    /**
     * The counter is decremented before each display, so the first tick shows 29. It is
     * independent of millisUntilFinished, and nothing here resets it if the timer is started
     * again.
     */
    public int remainingSeconds = 30;
    public final MoneytransferActivity activity;

    public OtpCountdownTimer4(MoneytransferActivity activity) {
        super(30000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        remainingSeconds--;
        StringBuilder sb = new StringBuilder("Waiting for OTP : ");
        TextView textView = activity.otpTimerText;
        AppUtils.setCountdownText(sb, remainingSeconds, textView);
    }

    @Override
    public void onFinish() {
        MoneytransferActivity activity = this.activity;
        activity.otpLabel.setVisibility(View.GONE);
        activity.otpTimerText.setVisibility(View.GONE);
    }
}
