/*
 * A 30-second CountDownTimer with one-second ticks that counts secondsLeft down in
 * BeneficiaryFragment's firstWaitingText. On finish it hides that text and shows
 * firstResendButton.
 */
package app.beneficiary;

import android.os.CountDownTimer;
import android.view.View;

import listeners.AppUtils;

/** Counts down the wait for the first OTP, then offers the resend button. */
public final class OtpCountdownTimerOne extends CountDownTimer {

    public int secondsLeft = 30;
    public final BeneficiaryFragment fragment;

    public OtpCountdownTimerOne(BeneficiaryFragment f) {
        super(30000L, 1000L);
        this.fragment = f;
    }

    @Override
    public final void onFinish() {
        fragment.firstResendButton.setVisibility(View.VISIBLE);
        fragment.firstWaitingText.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long j) {
        // The counter drops before it is shown, so the first tick reads 29; the
        // millisUntilFinished value j is not used for the display.
        --secondsLeft;
        AppUtils.setCountdownText(
                new StringBuilder("Waiting for OTP : "),
                secondsLeft,
                fragment.firstWaitingText
        );
    }
}
