/*
 * Thirty-second OTP wait countdown for the group screen, ticking once a second. Each tick
 * decrements its own counter and writes it into otpWaiting. At the end, the waiting text hides and
 * resendButton shows.
 */
package app.chit.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.listeners.AppUtils;

import com.ixdenia.chit.ChitSeperateActivity;

public final class SeperateOtpTimer extends CountDownTimer {

    public final ChitSeperateActivity activity;
    public int secondsLeft = 30;

    public SeperateOtpTimer(ChitSeperateActivity act) {
        super(30000L, 1000L); // 30 seconds timer, interval 1 second
        this.activity = act;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The counter is kept by hand and starts at 29 on the first tick, which CountDownTimer
        // sends as soon as it starts.
        secondsLeft--;
        TextView textView = activity.otpWaiting;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), secondsLeft, textView);
    }

    @Override
    public final void onFinish() {

        ChitSeperateActivity act = this.activity;
        act.resendButton.setVisibility(View.VISIBLE);
        act.otpWaiting.setVisibility(View.GONE);

    }


}
