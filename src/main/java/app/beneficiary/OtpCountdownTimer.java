package app.beneficiary;

import android.os.CountDownTimer;
import android.view.View;

import app.listeners.AppUtils;

/**
 * Shows a 30-second OTP wait countdown in the fragment's accountNumberText, then hides that text
 * and confirmButton2 when time runs out.
 */
public final class OtpCountdownTimer extends CountDownTimer {
    public final RemitFragment owner;
    public int remainingSeconds = 30;

    public OtpCountdownTimer(RemitFragment owner) {
        super(30000L, 1000L);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisRemaining) {
        // The counter is kept apart from millisRemaining and drops by one per tick; the first tick
        // fires at start, so the text first reads 29.
        remainingSeconds--;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), remainingSeconds, owner.accountNumberText);
    }

    @Override
    public final void onFinish() {
        owner.confirmButton2.setVisibility(View.GONE);
        owner.accountNumberText.setVisibility(View.GONE);
    }
}
