/*
 * Reacts to the auto-payment switch by asking the user to confirm the new state in an alert
 * dialog. Yes goes to an Activate or Deactivate listener that calls updateAutoPayment; No goes to
 * a Revert listener that puts the switch back from SessionStore.
 */
package com.ixdenia.obvorio;

import android.app.AlertDialog;
import android.widget.CompoundButton;

public final class CreditToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final StockNorms stockNorms;

    public CreditToggleListener(StockNorms parent) {
        stockNorms = parent;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AlertDialog.Builder alertBuilder = stockNorms.dialogBuilder;

        if (isChecked) {
            alertBuilder.setMessage("Are you Sure You want to Active?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new ActivateConfirmListener(this))
                    .setNegativeButton("No", new RevertActiveListener(this));
        } else {
            // Status becomes "Inactive" before the dialog is answered, because
            // DeactivateConfirmListener only sends the status and does not set it.
            stockNorms.status = "Inactive";
            alertBuilder.setMessage("Are you Sure You want to InActive ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DeactivateConfirmListener(this))
                    .setNegativeButton("No", new RevertInactiveListener(this));
        }

        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.setTitle("");
        alertDialog.show();
    }
}
