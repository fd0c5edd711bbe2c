/*
 * Keeps two fragment lists in step with a multi-choice dialog: checking item which adds
 * quickAccessOptions[which] and quickAccessTypeArray[which], and unchecking removes the same pair.
 */
package app.ui;

import android.content.DialogInterface;

public final class ChoiceCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    public final ProfileFragment owner;

    public ChoiceCheckListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which indexes both arrays, so they must match the dialog's items in order and length.
        if (isChecked) {
            this.owner.dashboardOptions.add(this.owner.quickAccessOptions[which]);
            this.owner.reservedList.add(this.owner.quickAccessTypeArray[which]);
        } else {
            this.owner.dashboardOptions.remove(this.owner.quickAccessOptions[which]);
            this.owner.reservedList.remove(this.owner.quickAccessTypeArray[which]);
        }
    }
}
