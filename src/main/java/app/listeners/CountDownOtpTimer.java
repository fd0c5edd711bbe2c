/*
 * Runs a 30-second countdown on the SingupNew screen. It updates the OTP wait text in
 * etcounttimeAadhaar once per tick, and when time runs out it shows the resend button and hides
 * the countdown.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.SingupNew;

public final class CountDownOtpTimer extends CountDownTimer {
    public final SingupNew activity;
    public int secondsLeft;

    public CountDownOtpTimer(SingupNew activity) {
        super(30000L, 1000L); // total 30 seconds, ticks every second
        this.secondsLeft = 30;
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The shown count comes from this decremented field, not from millisUntilFinished.
        secondsLeft--;
        AppUtils.setCountdownText(
                new StringBuilder("Waiting for OTP : "),
                secondsLeft,
                this.activity.etcounttimeAadhaar
        );
    }

    @Override
    public final void onFinish() {
        this.activity.btAadhaarResendOtp.setVisibility(View.VISIBLE);
        this.activity.etcounttimeAadhaar.setVisibility(View.GONE);
    }
}
