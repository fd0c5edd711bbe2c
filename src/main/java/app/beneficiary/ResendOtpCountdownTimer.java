package app.beneficiary;

import android.os.CountDownTimer;
import android.view.View;

import app.listeners.AppUtils;

/**
 * Runs the same 30-second, one-second-step OTP countdown as OtpCountdownTimer but writes to
 * ifscText. At the end it shows closeButton rather than hiding a button.
 */
public final class ResendOtpCountdownTimer extends CountDownTimer {
    public final RemitFragment owner;
    public int remainingSeconds = 30;

    public ResendOtpCountdownTimer(RemitFragment owner) {
        super(30000L, 1000L);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisRemaining) {
        // The counter starts from 30 and the first tick lands right at start, so the text first
        // reads 29.
        remainingSeconds--;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), remainingSeconds, owner.ifscText);
    }

    @Override
    public final void onFinish() {
        owner.closeButton.setVisibility(View.VISIBLE);
        owner.ifscText.setVisibility(View.GONE);
    }
}
