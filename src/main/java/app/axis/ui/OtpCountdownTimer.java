/*
 * Thirty-second timer that ticks once a second and writes the remaining seconds into the
 * activity's otpWaiting view. When time runs out it hides that view and shows the resend OTP
 * button.
 */
package app.axis.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;

import app.listeners.AppUtils;

/**
 * Countdown timer for OTP input in service provider activity.
 *
 * @see android.os.CountDownTimer
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 */
public final class OtpCountdownTimer extends CountDownTimer {

    /**
     * Counted down by hand on each tick rather than derived from millisUntilFinished. It starts at
     * 30, so the first tick shows 29, the next 28, and so on.
     */
    public int secondsLeft = 30;
    public final AxisServiceProviderActivity activity;

    public OtpCountdownTimer(AxisServiceProviderActivity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        --secondsLeft;
        AppUtils.setCountdownText(
                new StringBuilder("Waiting for OTP : "),
                secondsLeft,
                activity.otpWaiting
        );
    }

    @Override
    public final void onFinish() {
        activity.resendOtpButton.setVisibility(View.VISIBLE);
        activity.otpWaiting.setVisibility(View.GONE);
    }

}
