/*
 * Runs a 30-second OTP wait for the dashboard: it updates the waiting text once a second, and when
 * time runs out it hides that text and shows the resend button.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.listeners.AppUtils;

public final class OtpCountdownTimer extends CountDownTimer {

    public final DashboardFragment owner;
    /**
     * Kept apart from millisUntilFinished. It starts at 30 to match the 30000 ms total and drops
     * by one per 1000 ms tick.
     */
    public int secondsLeft = 30;

    public OtpCountdownTimer(DashboardFragment parent) {
        super(30000L, 1000L);
        this.owner = parent;
    }

    @Override
    public final void onFinish() {
        DashboardFragment newFrag = this.owner;
        newFrag.resendOtpButton.setVisibility(View.VISIBLE);
        newFrag.otpWaitingText.setVisibility(View.GONE);
    }

    public final void onTick(long millisUntilFinished) {
        this.secondsLeft--;
        TextView textView = this.owner.otpWaitingText;
        StringBuilder sb = new StringBuilder();
        sb.append("Waiting for OTP : ");
        AppUtils.setCountdownText(sb, this.secondsLeft, textView);
    }

}
