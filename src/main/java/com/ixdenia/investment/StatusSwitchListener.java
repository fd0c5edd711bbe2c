/*
 * Asks for confirmation before an auto-repayment switch flip is sent. Switching on prompts to
 * activate, and switching off records Inactive as the pending status before prompting. Yes sends
 * the change through updateAutoPayment, and No restores the switch from the session value.
 */
package com.ixdenia.investment;

import android.app.AlertDialog;
import android.widget.CompoundButton;

public final class StatusSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final IcStockNorms norms;

    public StatusSwitchListener(IcStockNorms norms) {
        this.norms = norms;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        IcStockNorms norms = this.norms;
        if (isChecked) {
            AlertDialog.Builder builder = norms.alertBuilder;
            // The activity's shared builder is reused with new buttons, and the prompt cannot be
            // cancelled, so the user must answer Yes or No.
            builder = builder.setMessage("Are you Sure You want to Active?").setCancelable(false)
                    .setPositiveButton("Yes", new ActivateConfirmListener(this))
                    .setNegativeButton("No", new ActivateCancelListener(this));
            AlertDialog dialog = builder.create();
            dialog.setTitle("");
            dialog.show();
        } else {
            norms.actionStatus = "Inactive";
            AlertDialog.Builder builder = norms.alertBuilder;
            builder = builder.setMessage("Are you Sure You want to InActive ?").setCancelable(false)
                    .setPositiveButton("Yes", new DeactivateConfirmListener(this))
                    .setNegativeButton("No", new DeactivateCancelListener(this));
            AlertDialog dialog = builder.create();
            dialog.setTitle("");
            dialog.show();
        }
    }
}
