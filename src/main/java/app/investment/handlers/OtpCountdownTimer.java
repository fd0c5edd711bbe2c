/*
 * Counts down thirty seconds for an OTP on IcStockNorms, updating the waiting label each second
 * and showing the resend button when time runs out.
 */
package app.investment.handlers;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.investment.IcStockNorms;

import listeners.AppUtils;

public final class OtpCountdownTimer extends CountDownTimer {
    public final IcStockNorms norms;
    public int secondsLeft = 30;

    public OtpCountdownTimer(IcStockNorms norms) {
        super(30000L, 1000L);
        this.norms = norms;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The counter drops before it is shown, so the first tick shows 29; nothing here resets
        // it.
        int remaining = this.secondsLeft - 1;
        this.secondsLeft = remaining;
        IcStockNorms stockNorms = this.norms;
        AppUtils.setCountdownText(new StringBuilder().append("Waiting for OTP : "), remaining, stockNorms.otpWaitingText);
    }

    @Override
    public final void onFinish() {
        IcStockNorms stockNorms = this.norms;
        // When time runs out the resend button appears and the waiting label is removed from the
        // layout.
        stockNorms.resendButton.setVisibility(View.VISIBLE);
        stockNorms.otpWaitingText.setVisibility(View.GONE);
    }
}
