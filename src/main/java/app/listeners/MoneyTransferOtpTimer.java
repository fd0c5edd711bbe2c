/*
 * Thirty-second OTP countdown for MoneytransferActivity that ticks every second. Each tick lowers
 * secondsLeft and then shows it after "Waiting for OTP : ", so the first tick shows 29. When the
 * timer finishes, the resend text appears and the waiting text is hidden.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.MoneytransferActivity;

public final class MoneyTransferOtpTimer extends CountDownTimer {

    public final MoneytransferActivity activity;
    public int secondsLeft = 30;

    public MoneyTransferOtpTimer(MoneytransferActivity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        secondsLeft--;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), secondsLeft, activity.waitingText);
    }

    @Override
    public void onFinish() {
        activity.resendText.setVisibility(View.VISIBLE);
        activity.waitingText.setVisibility(View.GONE);
    }
}
