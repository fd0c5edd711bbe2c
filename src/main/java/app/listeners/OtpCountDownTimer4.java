package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.MoneytransferActivity;

/**
 * CountDownTimer for OTP screen.
 * Counts down from 30 seconds, updates remaining seconds on tick and
 * shows the resend view when finished.
 */
public final class OtpCountDownTimer4 extends CountDownTimer {

    public final MoneytransferActivity activity;
    public int secondsRemaining = 30;

    public OtpCountDownTimer4(MoneytransferActivity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        secondsRemaining = secondsRemaining - 1;

        StringBuilder sb = new StringBuilder();
        sb.append("Waiting for OTP : ");
        sb.append(secondsRemaining);

        activity.otpTimerText.setText(sb.toString());
    }

    @Override
    public void onFinish() {
        MoneytransferActivity activity = this.activity;
        activity.resendOtpView.setVisibility(View.VISIBLE);
        activity.otpTimerText.setVisibility(View.GONE);
    }
}
