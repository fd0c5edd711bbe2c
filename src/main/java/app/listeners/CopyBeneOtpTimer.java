/*
 * Runs a 30-second OTP wait for copying a beneficiary. Each second it shows the seconds left in
 * otpWaitingText, and at the end it hides that text and shows the resend button.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ixdenia.CopyBeneActivity;

public final class CopyBeneOtpTimer extends CountDownTimer {
    public final CopyBeneActivity activity;
    /**
     * Starts at 30 and is lowered before each display, so the first tick shows 29.
     */
    public int secondsLeft = 30;

    public CopyBeneOtpTimer(CopyBeneActivity copyBeneActivity) {
        super(30000L, 1000L);
        this.activity = copyBeneActivity;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        CopyBeneActivity copyBeneActivity = this.activity;
        copyBeneActivity.resendButton.setVisibility(View.VISIBLE);
        copyBeneActivity.otpWaitingText.setVisibility(View.GONE);
    }

    @Override // android.os.CountDownTimer
    public void onTick(long j) {
        this.secondsLeft--;
        TextView textView = this.activity.otpWaitingText;
        StringBuilder sb = new StringBuilder("Waiting for OTP : ");
        AppUtils.setCountdownText(sb, this.secondsLeft, textView);
    }
}
