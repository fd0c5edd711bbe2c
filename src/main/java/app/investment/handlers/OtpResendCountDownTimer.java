/*
 * Runs a 30 second countdown with one tick per second, writing "Waiting for OTP : " and the
 * remaining seconds into whatsappCountdownText.
 */
package app.investment.handlers;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;

import listeners.AppUtils;

public final class OtpResendCountDownTimer extends CountDownTimer {
    public final InvestmentSeperateActivity activity;
    public int secondsLeft = 30;

    public OtpResendCountDownTimer(InvestmentSeperateActivity activity) {
        super(30000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long j) {
        // Decremented before display, so starting from 30 the first tick shows 29.
        this.secondsLeft--;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), this.secondsLeft, this.activity.whatsappCountdownText);
    }

    @Override
    public final void onFinish() {
        // At the end, whatsappResendButton is shown and the countdown text is hidden.
        this.activity.whatsappResendButton.setVisibility(View.VISIBLE);
        this.activity.whatsappCountdownText.setVisibility(View.GONE);
    }
}
