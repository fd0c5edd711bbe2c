/*
 * Counts down 30 seconds in one-second ticks while waiting for an OTP. It writes the remaining
 * seconds into otpWaitingText and, when finished, hides that label and shows the resend button.
 */
package app.bankdetails.callbacks;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.wallettobank.BankDetailsActivity;

import listeners.AppUtils;

public final class OtpCountDownTimer extends CountDownTimer {
    public final BankDetailsActivity activity;
    /**
     * Decremented before each display, so the first tick, which CountDownTimer delivers at start,
     * shows 29.
     */
    public int secondsLeft = 30;

    public OtpCountDownTimer(BankDetailsActivity activity) {
        // 30000 ms in total with a 1000 ms interval, matching the starting 30 in secondsLeft.
        super(30000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        this.activity.btnResendOtp.setVisibility(View.VISIBLE);
        this.activity.otpWaitingText.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        --this.secondsLeft;
        StringBuilder sb = new StringBuilder("Waiting for OTP : ");
        AppUtils.setCountdownText(sb, this.secondsLeft, this.activity.otpWaitingText);
    }
}
