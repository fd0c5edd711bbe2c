package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdenia.ServiceProviderActivity;

    /**
     * 30-second countdown that ticks each second. When it ends, the resend button is shown and the
     * waiting text is hidden.
     */
    public final class OtpCountdownTimer3 extends CountDownTimer {

        public final ServiceProviderActivity activity;
        /**
         * Not reset in onFinish, so each countdown needs a new instance.
         */
        public int secondsLeft = 30;

        public OtpCountdownTimer3(ServiceProviderActivity activity) {
            super(30 * 1000, 1000);
            this.activity = activity;
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Counts ticks instead of using millisUntilFinished; the first tick shows 29.
            --secondsLeft;
            AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), secondsLeft, this.activity.expiryText);
        }

        @Override
        public final void onFinish() {
            activity.resendOtpButton.setVisibility(View.VISIBLE);
            activity.expiryText.setVisibility(View.GONE);
        }
    }
