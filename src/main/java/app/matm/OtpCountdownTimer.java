/*
 * Counts down a 30-second OTP wait in one-second ticks and writes "Waiting for OTP : n" to the
 * activity's waiting text on each tick. When the time runs out, it shows the resend button and
 * hides the waiting text.
 */
package app.matm;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import listeners.AppUtils;
import com.ixdenia.matm.MatmActivity;

public final class OtpCountdownTimer extends CountDownTimer {
    public final MatmActivity activity;
    /**
     * Decremented by hand rather than derived from millisUntilFinished, so the shown number falls
     * by exactly one for each tick delivered.
     */
    public int secondsLeft = 30;

    @Override
    public final void onTick(long millisUntilFinished) {
        --this.secondsLeft;
        TextView waitingText = this.activity.waitingText;
        AppUtils.appendAndSetText(new StringBuilder("Waiting for OTP : "), this.secondsLeft, waitingText);
    }

    public OtpCountdownTimer(MatmActivity activity) {
        super(30000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        MatmActivity activity = this.activity;
        activity.resendOtpButton.setVisibility(View.VISIBLE);
        activity.waitingText.setVisibility(View.GONE);
    }
}
