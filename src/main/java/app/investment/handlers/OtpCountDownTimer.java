/*
 * Counts down a 30 second OTP wait on InvestmentSeperateActivity, ticking once per second.
 */
package app.investment.handlers;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;

import common.AppUtils;

public final class OtpCountDownTimer extends CountDownTimer {
    public final InvestmentSeperateActivity activity;
    public int secondsLeft = 30;

    public OtpCountDownTimer(InvestmentSeperateActivity activity) {
        super(30000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long j) {
        // secondsLeft starts at 30 and is decremented before display, so the first tick shows 29.
        this.secondsLeft--;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), this.secondsLeft, this.activity.otpWaitingText);
    }

    @Override
    public final void onFinish() {
        // When time runs out, the resend button appears and the waiting text is hidden.
        this.activity.otpResendButton.setVisibility(View.VISIBLE);
        this.activity.otpWaitingText.setVisibility(View.GONE);
    }
}
