/*
 * Handles a choice in the sub-group dialog on DashboardFragment. The "listnewsubgrup1" row at the
 * chosen index gives its "name" to pickedValue and nameOfAccountToInput. Its "value" is saved
 * under "purchasetype1", "ca_not_in" and "ca_sec_bus_id" in sessionStore.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.HashMap;

public final class SubGroupSelectListener implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;

    public SubGroupSelectListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DashboardFragment dashboardFragment = this.fragment;
        // pickedValue is also written by RoleSelectListener, so it holds whichever dialog choice
        // was made last.
        dashboardFragment.pickedValue = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(dashboardFragment.appStorage, "listnewsubgrup1", which)).get("name");
        dashboardFragment.sessionStore.putString("purchasetype1",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(dashboardFragment.appStorage, "listnewsubgrup1", which)).get("value"));
        dashboardFragment.sessionStore.putString("ca_not_in",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(dashboardFragment.appStorage, "listnewsubgrup1", which)).get("value"));
        dashboardFragment.nameOfAccountToInput.setText(dashboardFragment.pickedValue);
        dashboardFragment.sessionStore.putString("ca_sec_bus_id",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(dashboardFragment.appStorage, "listnewsubgrup1", which)).get("value"));
    }
}
