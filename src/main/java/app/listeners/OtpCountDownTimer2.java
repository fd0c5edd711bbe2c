/*
 * Runs a 30-second OTP wait on Transactionhistory. Each one-second tick lowers secondsLeft and
 * rewrites the waiting text; when time runs out, the resend button appears and the waiting text is
 * hidden.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.Transactionhistory;

public final class OtpCountDownTimer2 extends CountDownTimer {
    public final Transactionhistory activity;
    /**
     * This count is kept apart from the millis passed to onTick. It starts at 30 and drops by one
     * per tick, so the first tick shows 29.
     */
    public int secondsLeft = 30;

    public OtpCountDownTimer2(Transactionhistory transactionhistory) {
        super(30000L, 1000L);
        this.activity = transactionhistory;
    }

    @Override
    public final void onTick(long j) {
        this.secondsLeft--;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), this.secondsLeft, this.activity.otpWaitingText);
    }

    @Override
    public final void onFinish() {
        this.activity.resendOtpButton.setVisibility(View.VISIBLE);
        this.activity.otpWaitingText.setVisibility(View.GONE);
    }
}
