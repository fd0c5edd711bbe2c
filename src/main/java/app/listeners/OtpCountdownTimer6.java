/*
 * Counts down 30 seconds in one-second ticks on the signup screen, showing the seconds left for
 * the email OTP. When time runs out it reveals the resend button and hides the countdown text.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.view.View;

import com.ixdenia.SingupNew;

public final class OtpCountdownTimer6 extends CountDownTimer {
   public final SingupNew activity;
   /**
    * Tracked apart from millisUntilFinished and decremented before display, so the first tick
    * shows 29.
    */
   public int remainingSeconds = 30;

   public OtpCountdownTimer6(SingupNew activity) {
      super(30000L, 1000L);
      this.activity = activity;
   }

   @Override
   public final void onFinish() {
      SingupNew activity = this.activity;
      activity.btEmailResendOtp.setVisibility(View.VISIBLE);
      activity.etcounttimeEmail.setVisibility(View.GONE);
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      --this.remainingSeconds;
      TextView countdownText = this.activity.etcounttimeEmail;
      TextViewHelper.setCountdownText(new StringBuilder("Waiting for OTP : "), this.remainingSeconds, countdownText);
   }
}
