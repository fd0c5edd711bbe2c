/*
 * Thirty-second, one-second-tick countdown that writes the remaining seconds into
 * InvestmentActivity's otpWaitingView and hides only that view when time runs out.
 */
package app.investment.handlers;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.investment.InvestmentActivity;

import app.listeners.AppUtils;

public final class SeperateOtpCountdownTimer extends CountDownTimer {

    public final InvestmentActivity activity;
    public int secondsLeft = 30;

    public SeperateOtpCountdownTimer(InvestmentActivity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Counting starts from 30 and drops before display, so the first tick shows 29.
        secondsLeft--;
        InvestmentActivity a = activity;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), secondsLeft, a.otpWaitingView);
    }

    @Override
    public void onFinish() {
        activity.otpWaitingView.setVisibility(View.GONE);
    }
}
