package app.approval;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

import app.listeners.AppUtils;

public final class OtpCountdownTimer extends CountDownTimer {
    public final RequestApprovalActivity activity;
    public int secondsLeft = 30;

    public OtpCountdownTimer(RequestApprovalActivity requestApprovalActivity) {
        super(30000L, 1000L);
        this.activity = requestApprovalActivity;
    }

    @Override
    public final void onFinish() {
        this.activity.resendOtpView.setVisibility(View.VISIBLE);
        this.activity.errorText.setVisibility(View.GONE);
    }
    
    @Override
    public final void onTick(long millisUntilFinished) {
        --this.secondsLeft;
        TextView countdownText = this.activity.errorText;
        AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), this.secondsLeft, countdownText);
    }
}
