/*
 * Thirty-second countdown for the OTP wait on the members screen. Each one-second tick rewrites
 * the waiting text with the seconds left. When it finishes, the text hides and the resend button
 * appears.
 */
package app.chit.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.listeners.AppUtils;

import com.ixdenia.chit.ChitMembersActivity;

public final class MembersOtpTimer extends CountDownTimer {

    public final ChitMembersActivity activity;
    public int secondsLeft = 30;

    public MembersOtpTimer(ChitMembersActivity act) {
        super(30000L, 1000L); // Timer for 30 seconds, countdown interval of 1 second
        this.activity = act;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The counter is kept by hand rather than from millisUntilFinished. CountDownTimer ticks
        // once as it starts, so the first text shows 29.
        secondsLeft--;  // Decrease remaining time by 1 second
        TextView textView = activity.otpWaitingText;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), secondsLeft, textView);
    }

    @Override
    public final void onFinish() {
        ChitMembersActivity act = this.activity;
        act.resendOtpButton.setVisibility(View.VISIBLE);
        act.otpWaitingText.setVisibility(View.GONE);
    }
}
