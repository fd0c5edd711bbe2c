package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ixdenia.SingupNew;

/**
 * CountDownTimer used while waiting for OTP delivery in SingupNew.
 * Decrements counter each second and shows Resend link after 30 s.
 */
public final class OtpCountdownTimer5 extends CountDownTimer {

    /**
     * Counts down from 30 on its own instead of using millisUntilFinished, so the label drops by
     * one on each tick.
     */
    public final SingupNew signupActivity;
    public int secondsLeft = 30;

    public OtpCountdownTimer5(SingupNew activity) {
        // 30 000 ms in total with a tick every 1 000 ms, matching the starting value of
        // secondsLeft.
        super(30_000L, 1_000L);
        this.signupActivity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        secondsLeft--;
        TextView waitingText = signupActivity.etcounttime;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), secondsLeft, waitingText);
    }

    @Override
    public void onFinish() {
        // The resend link appears only once the full 30 s have elapsed.
        signupActivity.btMobileResendOtp.setVisibility(View.VISIBLE);
        signupActivity.etcounttime.setVisibility(View.GONE);
    }
}
