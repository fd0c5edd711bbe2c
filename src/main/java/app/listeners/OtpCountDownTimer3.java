/*
 * Thirty-second OTP wait countdown for ServiceProviderActivity. It updates the expiry text once a
 * second and, when time runs out, hides that text and shows the resend button.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.view.View;

import com.ixdenia.ServiceProviderActivity;

public final class OtpCountDownTimer3 extends CountDownTimer {

    public final ServiceProviderActivity activity;
    public int secondsLeft;

    public OtpCountDownTimer3(ServiceProviderActivity serviceprovideractivity) {
        super(30000L, 1000L);
        secondsLeft = 30;
        activity = serviceprovideractivity;
    }

    @Override
    public final void onFinish() {
        activity.resendOtpButton.setVisibility(View.VISIBLE);
        activity.expiryText.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long l) {
        // secondsLeft counts ticks instead of using the millisecond argument, so the very first
        // tick already shows 29.
        int i = secondsLeft - 1;
        secondsLeft = i;
        TextView textview = activity.expiryText;
        StringBuilder stringbuilder = new StringBuilder("Waiting for OTP : ");
        stringbuilder.append(i);
        textview.setText(stringbuilder.toString());
    }
}
