/*
 * Thirty-second countdown for the OTP wait on InvestmentActivity, ticking once a second and
 * writing the remaining seconds into otpWaitingText.
 */
package app.investment.handlers;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.investment.InvestmentActivity;

import app.listeners.AppUtils;

public final class OtpCountdownTimer2 extends CountDownTimer {

    public final InvestmentActivity activity;
    public int secondsLeft = 30;

    public OtpCountdownTimer2(InvestmentActivity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // secondsLeft is decremented before display, so the first tick shows 29. On finish, both
        // the OTP field and the waiting text are hidden.
        secondsLeft--;
        InvestmentActivity a = activity;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), secondsLeft, a.otpWaitingText);
    }

    @Override
    public void onFinish() {
        InvestmentActivity a = activity;
        a.mobileOtpField.setVisibility(View.GONE);
        a.otpWaitingText.setVisibility(View.GONE);
    }
}
