/*
 * Runs a 30-second OTP wait that updates owner.otpWaitingText every second, then shows the resend
 * button and hides the waiting text.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import app.listeners.AppUtils;

public final class OtpCountdownTimerA extends CountDownTimer {
    public int remainingSeconds = 30;
    public final BeneficiaryFragment owner;

    public OtpCountdownTimerA(BeneficiaryFragment beneficiaryFragment) {
        super(30000, 1000);
        this.owner = beneficiaryFragment;
    }

    @Override
    public void onTick(long j) {
        // The count drops before it is shown, so the first tick displays 29.
        this.remainingSeconds--;
        AppUtils.setCountdownText(new StringBuilder().append("Waiting for OTP : "), this.remainingSeconds, owner.otpWaitingText);
    }

    @Override
    public void onFinish() {
        this.owner.resendOtpButton.setVisibility(View.VISIBLE);
        this.owner.otpWaitingText.setVisibility(View.GONE);
    }

}
