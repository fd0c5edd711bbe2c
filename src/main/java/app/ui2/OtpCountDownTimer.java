/*
 * Counts down 30 seconds in one-second ticks on an ApprovalPendingActivity, updating the 'Waiting
 * for OTP' text. When time runs out, it hides that text and shows the resend button.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.listeners.AppUtils;

import com.ixdenia.accountsbook.ApprovalPendingActivity;

public final class OtpCountDownTimer extends CountDownTimer {

    public final ApprovalPendingActivity activity;

    /**
     * A separate counter, not derived from millisUntilFinished. It is decremented before display,
     * so the first tick shows 29.
     */
    public int secondsLeft = 30;

    public OtpCountDownTimer(ApprovalPendingActivity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.secondsLeft -= 1;
        TextView view = this.activity.otpWaitingView;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), this.secondsLeft, view);
    }

    @Override
    public void onFinish() {
        this.activity.resendButton.setVisibility(View.VISIBLE);
        this.activity.otpWaitingView.setVisibility(View.GONE);
    }
}
