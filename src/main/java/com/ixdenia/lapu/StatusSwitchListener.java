/*
 * Asks for confirmation each time the status switch changes. The new checked state picks the
 * message and the handlers. Yes sends the new status through the activity, and No returns the
 * switch to the status saved in the session.
 */
package com.ixdenia.lapu;

import android.app.AlertDialog;
import android.widget.CompoundButton;

public final class StatusSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final LapuSeperateActivity activity;

    public StatusSwitchListener(LapuSeperateActivity activity) {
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
                    .setPositiveButton("Yes", new ActivateStatusConfirmListener(StatusSwitchListener.this))
                    .setNegativeButton("No", new RevertStatusOnActivateCancel(StatusSwitchListener.this));

        } else {
            act.dialogBuilder.setMessage("Are you Sure You want to InActive ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DeactivateStatusConfirmListener(StatusSwitchListener.this))
                    .setNegativeButton("No", new RevertStatusOnDeactivateCancel(StatusSwitchListener.this));
        }

        // The activity's single builder is reused, so each toggle overwrites the previous message
        // and buttons before a new dialog is created.
        AlertDialog alert11 = act.dialogBuilder.create();
        alert11.setTitle("");
        alert11.show();
    }
}
