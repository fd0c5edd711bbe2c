package app.approval;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

import app.listeners.AppUtils;

public final class OtpTimeoutTimer extends CountDownTimer {
    public final RequestApprovalActivity activity;
    public int secondsLeft = 30;

    public OtpTimeoutTimer(RequestApprovalActivity requestApprovalActivity) {
        super(30000L, 1000L);
        this.activity = requestApprovalActivity;
    }

    @Override
    public final void onFinish() {
        this.activity.approveButton.setVisibility(View.GONE);
        this.activity.hintText.setVisibility(View.GONE);
    }
    
    @Override
    public final void onTick(long millisUntilFinished) {
        --this.secondsLeft;
        TextView countdownText = this.activity.hintText;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), this.secondsLeft, countdownText);
    }
}
