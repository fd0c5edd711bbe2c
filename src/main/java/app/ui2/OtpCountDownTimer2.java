/*
 * Runs a 30 second OTP wait on AccountBookActivity. It updates the waiting text once a second, and
 * when time runs out it hides that text and shows the resend button.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.view.View;

import app.listeners.AppUtils;
import com.ixdenia.accountsbook.AccountBookActivity;

public final class OtpCountDownTimer2 extends CountDownTimer {
    public final AccountBookActivity activity;
    /**
     * Counts down on each tick from 30, so the first tick displays 29.
     */
    public int secondsLeft = 30;

    public OtpCountDownTimer2(AccountBookActivity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counter is decremented on each tick, not derived from millisUntilFinished.
        secondsLeft--;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), secondsLeft, activity.otpWaitingText);
    }

    @Override
    public void onFinish() {
        activity.resendOtpButton.setVisibility(View.VISIBLE);
        activity.otpWaitingText.setVisibility(View.GONE);
    }
}
