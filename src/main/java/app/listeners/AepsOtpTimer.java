/*
 * Counts down a 30-second OTP wait in one-second ticks, showing the seconds left in the activity's
 * handler text view, then hides that text and shows the resend OTP button.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ixdenia.AEPSActivity;

public final class AepsOtpTimer extends CountDownTimer {
    public final AEPSActivity activity;
    public int secondsLeft = 30;

    public AepsOtpTimer(AEPSActivity aEPSActivity) {
        super(30000L, 1000L);
        this.activity = aEPSActivity;
    }

    @Override
    public final void onFinish() {
        AEPSActivity aEPSActivity = this.activity;
        aEPSActivity.btnResendOTP.setVisibility(View.VISIBLE);
        aEPSActivity.handler.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long j) {
        // The text follows this counter, not the millisecond argument j.
        this.secondsLeft--;
        TextView textView = this.activity.handler;
        StringBuilder sb = new StringBuilder("Waiting for OTP : ");
        AppUtils.setCountdownText(sb, this.secondsLeft, textView);
    }
}
