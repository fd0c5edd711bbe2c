/*
 * Turns each change of the commission display switch into a confirm dialog before any request is
 * made. The new checked state picks the dialog: on asks to activate, off asks to deactivate. Yes
 * goes to a listener that sets commissionStatus and posts it, and No goes to one that puts the
 * switch back from the stored status.
 */
package com.ixdenia.Packages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import com.ixdenia.R;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final PackageActivity activity;

    public SwitchCheckedListener(PackageActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // setCancelable(false) keeps the dialog open until Yes or No is tapped, so one of the
            // two listeners always runs.
            new AlertDialog.Builder(this.activity, R.style.AlertDialogTheme).setTitle("Are you Sure You want to Active?").setMessage("You can Activate or DeActivate Display Commission Any time in Personal Settings > Package Commission").setCancelable(false).setPositiveButton("Yes", (DialogInterface.OnClickListener) new ActivateConfirmListener(this)).setNegativeButton("No", (DialogInterface.OnClickListener) new RevertActivateSwitchListener(this)).show();
            return;
        }
        new AlertDialog.Builder(this.activity, R.style.AlertDialogTheme).setTitle("Are you Sure You want to InActive?").setMessage("You can Activate or DeActivate Display Commission Any time in Personal Settings > Package Commission").setCancelable(false).setPositiveButton("Yes", (DialogInterface.OnClickListener) new DeactivateConfirmListener(this)).setNegativeButton("No", (DialogInterface.OnClickListener) new RevertDeactivateSwitchListener(this)).show();
    }
}
