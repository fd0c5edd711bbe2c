/*
 * Counts down 30 seconds in one-second ticks on the money transfer screen and updates the OTP wait
 * text. When the count ends it hides that text and shows the resend view.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ixdenia.MoneytransferActivity;

public final class OtpCountDownTimer5 extends CountDownTimer {
    public final MoneytransferActivity activity;
    public int secondsLeft;

    public OtpCountDownTimer5(MoneytransferActivity activity) {
        super(30000L, 1000L);
        this.secondsLeft = 30;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        MoneytransferActivity activity = this.activity;
        activity.resendView.setVisibility(View.VISIBLE);
        activity.otpWaitingText.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // secondsLeft is decremented before display and does not use millisUntilFinished, so the
        // first tick shows 29.
        this.secondsLeft -= 1;
        TextView otpWaitingText = this.activity.otpWaitingText;
        StringBuilder sb = new StringBuilder();
        sb.append("Waiting for OTP : ");
        AppUtils.setCountdownText(sb, secondsLeft, otpWaitingText);
    }
}
