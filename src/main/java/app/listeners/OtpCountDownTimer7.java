/*
 * Counts down thirty seconds of OTP waiting on the dashboard fragment, ticking once a second.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

public final class OtpCountDownTimer7 extends CountDownTimer
{
  /**
   * Starts at 30 and is decremented before each display, so the first tick shows 29.
   */
  public int secondsLeft;
  public final DashboardFragment owner;

  @Override
  public final void onFinish() {
    final DashboardFragment fragment = this.owner;
    // When time runs out, the resend button replaces the waiting text.
    fragment.resendOtpButton.setVisibility(View.VISIBLE);
    fragment.otpWaiting.setVisibility(View.GONE);
  }

  @Override
  public final void onTick(final long millisUntilFinished) {
    --this.secondsLeft;
    final StringBuilder text = new StringBuilder();
    text.append("Waiting for OTP : ");
    ObjectParam.setCountdownText(text, this.secondsLeft, this.owner.otpWaiting);
  }

  public OtpCountDownTimer7(final DashboardFragment fragment) {
    super(30000L, 1000L);
    this.owner = fragment;
    this.secondsLeft = 30;
  }
}
