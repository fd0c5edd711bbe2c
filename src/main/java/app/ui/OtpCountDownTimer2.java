/*
 * Counts down a 30-second wait for an OTP on the sign-up screen, updating a waiting label once a
 * second. When time runs out it hides the label and shows the resend button.
 */
package app.ui;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.view.View;

import common.AppUtils;

import com.ixdenia.fragment.SignUpfragment;

public final class OtpCountDownTimer2 extends CountDownTimer {
    public final SignUpfragment fragment;
    public int secondsLeft = 30;

    public OtpCountDownTimer2(SignUpfragment fragment) {
        super(30000L, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // secondsLeft is kept apart from millisUntilFinished and starts at 30, so the first tick
        // shows 29.
        this.secondsLeft--;
        TextView textView = this.fragment.otpWaitingText;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), this.secondsLeft, textView);
    }

    @Override
    public final void onFinish() {
        this.fragment.resendOtpButton.setVisibility(View.VISIBLE);
        this.fragment.otpWaitingText.setVisibility(View.GONE);
    }
}
