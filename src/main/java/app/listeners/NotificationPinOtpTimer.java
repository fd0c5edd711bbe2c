/*
 * Thirty-second OTP countdown for NotificationPinProcessActivity that ticks every second. Each
 * tick lowers secondsLeft before showing it after "Waiting for OTP : ", so the first tick shows
 * 29. When the timer finishes, the resend button appears and the waiting text is hidden.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.NotificationPinProcessActivity;

public final class NotificationPinOtpTimer extends CountDownTimer {

    public final NotificationPinProcessActivity activity;
    public int secondsLeft = 30;

    public NotificationPinOtpTimer(NotificationPinProcessActivity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        secondsLeft--;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), secondsLeft, activity.otpWaitingText);

    }

    @Override
    public void onFinish() {

        activity.resendOtpButton.setVisibility(View.VISIBLE);
        activity.otpWaitingText.setVisibility(View.GONE);
    }
}
