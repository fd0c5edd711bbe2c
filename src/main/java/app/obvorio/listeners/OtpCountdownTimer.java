/*
 * Counts down the 30-second OTP wait with one tick per second and updates the waiting text on each
 * tick. When time runs out, the waiting text is hidden and the resend button is shown.
 */
package app.obvorio.listeners;

import android.os.CountDownTimer;
import android.view.View;

import app.listeners.AppUtils;

import com.ixdenia.obvorio.StockNorms;

public final class OtpCountdownTimer extends CountDownTimer
{
    public final StockNorms norms;

    public int remaining = 30;

    public OtpCountdownTimer( final StockNorms norms)
    {
        super(30000, 1000);
        this.norms = norms;
    }

    @Override
    public void onFinish()
    {
        this.norms.resendOtpButton.setVisibility(View.VISIBLE);
        this.norms.otpWaiting.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // remaining drops before it is displayed, so the first tick shows 29.
        this.remaining--;
        final StringBuilder sb = new StringBuilder();
        sb.append("Waiting for OTP : ");
        AppUtils.setCountdownText(sb, this.remaining, this.norms.otpWaiting);
    }
}
