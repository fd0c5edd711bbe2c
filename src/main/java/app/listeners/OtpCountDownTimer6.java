/*
 * Runs a thirty-second countdown with one tick per second for MemberDetailsActivity's OTP wait.
 * Each tick lowers a counter and shows it in otpWaitingText. When time runs out, the text is
 * hidden and the resend button is shown.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.MemberDetailsActivity;

public final class OtpCountDownTimer6 extends CountDownTimer {
    private final MemberDetailsActivity activity;
    private int secondsLeft = 0;

    public OtpCountDownTimer6(MemberDetailsActivity activity) {
        super(30000, 1000);
        this.activity = activity;
        this.secondsLeft = 30;
    }

    @Override
    public void onTick(long l) {
        secondsLeft--;
        activity.otpWaitingText.setText("Waiting for OTP : "
                        + secondsLeft);
    }

    @Override
    public void onFinish() {
        activity.resendOtpButton.setVisibility(View.VISIBLE);
        activity.otpWaitingText.setVisibility(View.GONE);
    }
}
