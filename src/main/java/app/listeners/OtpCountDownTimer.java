/*
 * Counts down thirty seconds in one-second ticks while waiting for an OTP. Each tick updates the
 * waiting text, and at the end the text is hidden and the resend button is shown.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.MemberDetailsEditActivity;

public final class OtpCountDownTimer extends CountDownTimer {
    public int remainingSeconds = 30;
    public final MemberDetailsEditActivity activity;

    public OtpCountDownTimer(MemberDetailsEditActivity activity) {
        super(30000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The counter is kept separately from millisUntilFinished and lowered by one on each tick.
        remainingSeconds--;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), remainingSeconds, activity.otpWaitingText);
    }

    @Override
    public final void onFinish() {
        activity.resendOtpButton.setVisibility(View.VISIBLE);
        activity.otpWaitingText.setVisibility(View.GONE);
    }
}
