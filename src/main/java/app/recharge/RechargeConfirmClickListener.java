/*
 * Starts payment when the user confirms in the recharge popup. It disables the pay button, closes
 * the popup, and hands the activity to processPaymentConfirmation.
 */
package app.recharge;

import android.view.View;

import com.ixdenia.ott.OttRechargeActivity;

public final class RechargeConfirmClickListener implements View.OnClickListener {
    public final OttRechargeActivity activity;

    @Override
    public void onClick(View view)
    {
        OttRechargeActivity app = activity;
        try {
            // Disabling the button first means a second tap cannot start another payment. If an
            // exception is caught below, the button stays disabled.
            app.confirmPayButton.setEnabled(false);
            app.confirmPopup.dismiss();
            OttRechargeActivity.processPaymentConfirmation(app);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public RechargeConfirmClickListener(OttRechargeActivity activity)
    {
        this.activity = activity;
    }
}
