/*
 * Thirty-second countdown for the OTP wait: each one-second tick rewrites the activity's waiting
 * label with the seconds left, and at the end the label is hidden and the resend button shown.
 */
package app.approval;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.listeners.AppUtils;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

public final class OtpCountDownTimer extends CountDownTimer {
    public final WhitelistApprovalActivity activity;
    public int secondsLeft;

    public OtpCountDownTimer(WhitelistApprovalActivity activity) {
        super(30000L, 1000L);
        this.secondsLeft = 30;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        WhitelistApprovalActivity activity = this.activity;
        activity.resendButton.setVisibility(View.VISIBLE);
        activity.otpWaitingText.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The count comes from decrementing secondsLeft, not from millisUntilFinished, so the
        // first tick shows 29.
        this.secondsLeft -= 1;
        int seconds = this.secondsLeft;
        TextView otpWaitingText = this.activity.otpWaitingText;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), seconds, otpWaitingText);
    }
}
