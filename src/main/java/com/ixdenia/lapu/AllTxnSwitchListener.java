/*
 * Asks for confirmation each time the all-transactions switch changes. The new checked state picks
 * the message and the handlers. Yes sends the new status through the activity, and No returns the
 * switch to the value saved in the session.
 */
package com.ixdenia.lapu;

import android.app.AlertDialog;
import android.widget.CompoundButton;

public final class AllTxnSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final LapuSeperateActivity activity;

    public AllTxnSwitchListener(LapuSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
        LapuSeperateActivity act = activity;

        if (isChecked) {
            // Not cancelable, so the dialog closes only through Yes or No, and one of them either
            // sends or reverts the change.
            act.dialogBuilder.setMessage("Are you Sure You want to Active?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new ActivateAllTxnConfirmListener(AllTxnSwitchListener.this))
                    .setNegativeButton("No", new RevertAllTxnOnActivateCancel(AllTxnSwitchListener.this));

        } else {
            act.dialogBuilder.setMessage("Are you Sure You want to InActive ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DeactivateAllTxnConfirmListener(AllTxnSwitchListener.this))
                    .setNegativeButton("No", new RevertAllTxnOnDeactivateCancel(AllTxnSwitchListener.this));
        }

        // The activity's single builder is reused, so each toggle overwrites the previous message
        // and buttons before a new dialog is created.
        AlertDialog alert = act.dialogBuilder.create();
        alert.setTitle("");
        alert.show();
    }
}
