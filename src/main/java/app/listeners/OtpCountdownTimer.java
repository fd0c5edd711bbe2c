/*
 * Counts down 30 seconds in one-second ticks for the OTP wait on PaidCreditlimit. Each tick writes
 * "Waiting for OTP : n" into otpWaiting, and at the end the text is hidden and the resend button
 * shown.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ixdenia.PaidCreditlimit;

public final class OtpCountdownTimer extends CountDownTimer {
    public final PaidCreditlimit screen;
    public int remainingSeconds = 30;

    public OtpCountdownTimer(PaidCreditlimit screen) {
        super(30000, 1000);
        this.screen = screen;
    }

    @Override
    public final void onTick(long mills) {
        // The count drops before it is shown, so the first tick shows 29. It counts ticks and
        // ignores the millis passed in.
        this.remainingSeconds--;
        StringBuilder sb = new StringBuilder("Waiting for OTP : ");
        TextView textWaitingForOtp = screen.otpWaiting;
        String message = sb.append(remainingSeconds).toString();
        textWaitingForOtp.setText(message);
    }

    @Override
    public final void onFinish() {
        screen.resendOtpButton.setVisibility(View.VISIBLE);
        screen.otpWaiting.setVisibility(View.GONE);
    }
}
