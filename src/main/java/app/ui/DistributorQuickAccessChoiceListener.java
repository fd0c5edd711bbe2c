package app.ui;

import android.content.DialogInterface;

/**
 * Multi-choice rows of the distributor's Quick Access Panel dialog: a ticked option goes into
 * dashboardOptions and its type into reservedList (NotificationPanelSaveListener saves them),
 * an unticked one is taken out of both.
 */
public final class DistributorQuickAccessChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final ProfileFragment owner;

    public DistributorQuickAccessChoiceListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            owner.dashboardOptions.add(owner.quickAccessOptions[which]);
            owner.reservedList.add(owner.quickAccessTypeArray[which]);
        } else {
            owner.dashboardOptions.remove(owner.quickAccessOptions[which]);
            owner.reservedList.remove(owner.quickAccessTypeArray[which]);
        }
    }
}
