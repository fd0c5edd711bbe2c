/*
 * Runs a 30-second OTP wait for the PIN screen that updates pinOtpWaitingText every second, then
 * reveals pinResendOtpButton and hides the text.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import app.listeners.AppUtils;

public final class OtpCountdownTimerB extends CountDownTimer {
    public final PinFragment owner;
    public int remainingSeconds = 30;

    public OtpCountdownTimerB(PinFragment securitySettingsFragment) {
        super(30000, 1000);
        this.owner = securitySettingsFragment;
    }

    @Override
    public void onTick(long j) {
        // The count drops before it is shown, so the first tick displays 29.
        this.remainingSeconds--;
        AppUtils.setCountdownText(new StringBuilder().append("Waiting for OTP : "), this.remainingSeconds, owner.pinOtpWaitingText);
    }

    @Override
    public void onFinish() {
        this.owner.pinResendOtpButton.setVisibility(View.VISIBLE);
        this.owner.pinOtpWaitingText.setVisibility(View.GONE);
    }
}
