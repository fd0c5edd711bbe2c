/*
 * Guards the amount popup: an empty amount field only shows an "Enter Amount" toast. Any other
 * text dismisses the shared popup and then asks the adapter for a redeem estimate.
 */
package app.ui3;

import android.view.View;
import android.widget.Toast;

import app.prefs.DashboardHelper;

public final class AmountClickListener implements View.OnClickListener {

    public final BankAccountAdapter adapter;

    public AmountClickListener(BankAccountAdapter amountDialog) {
        this.adapter = amountDialog;
    }

    @Override
    public void onClick(View view){
        // Only a truly empty string is rejected; whitespace-only text passes this check.
        if (adapter.amountEdit.getText().toString().equals("")) {
            Toast.makeText(DashboardHelper.appContext, "Enter Amount", Toast.LENGTH_SHORT).show();
        }else {
            BankAccountAdapter.sharedPopup.dismiss();
            adapter.fetchRedeemEstimate();
        }
    }
}
