/*
 * Clears the OTP text in AEPSActivity and dismisses its OTP dialog when the bound view is clicked.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.AEPSActivity;

public final class ClearOtpClickListener implements View.OnClickListener {
    private final AEPSActivity activity;

    public ClearOtpClickListener(AEPSActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.otpInput.setText("");
        activity.otpDialog.dismiss();
    }
}
