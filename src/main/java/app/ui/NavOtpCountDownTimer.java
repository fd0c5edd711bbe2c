package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import app.listeners.AppUtils;

/**
 * Runs for 30 seconds with one-second ticks and updates BeneficiaryFragment's second OTP waiting
 * text.
 */
public final class NavOtpCountDownTimer
		extends CountDownTimer {

	public int secondsLeft = 30;
	public final BeneficiaryFragment owner;

	public NavOtpCountDownTimer(BeneficiaryFragment f) {
		super(30000L, 1000L);
		this.owner = f;
	}

	@Override
	public void onFinish() {
		BeneficiaryFragment f = this.owner;
		// When time runs out, the resend button is shown and the waiting text is hidden.
		f.secondResendOtpButton.setVisibility(View.VISIBLE);
		f.secondOtpWaitingText.setVisibility(View.GONE);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Keeps its own count instead of using millisUntilFinished. Starting at 30, the first tick
		// shows 29.
		this.secondsLeft--;
		AppUtils.setCountdownText(new StringBuilder("Waiting for OTP : "), this.secondsLeft,
				this.owner.secondOtpWaitingText);
	}
}
