package app.beneficiary;

import android.os.CountDownTimer;
import android.view.View;

import listeners.AppUtils;

/** Counts down the wait for the second OTP. */
public final class OtpCountdownTimerTwo extends CountDownTimer {

    public int secondsLeft = 30;
    public final BeneficiaryFragment fragment;

    public OtpCountdownTimerTwo(BeneficiaryFragment f) {
        // Runs 30 s in 1 s ticks, the same as the first timer, so the first tick shows 29.
        super(30000L, 1000L);
        this.fragment = f;
    }

    @Override
    public final void onFinish() {
        // As with the first timer, expiry shows the resend button and hides the label.
        fragment.secondResendButton.setVisibility(View.VISIBLE);
        fragment.secondWaitingText.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long j) {
        --secondsLeft;
        AppUtils.setCountdownText(
                new StringBuilder("Waiting for OTP : "),
                secondsLeft,
                fragment.secondWaitingText
        );
    }
}
