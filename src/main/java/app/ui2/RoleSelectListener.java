/*
 * Handles a choice in the role dialog on DashboardFragment. The "roleselection" row at the chosen
 * index gives its "name" to pickedValue and customerTypeLabel, and its "value" is saved under
 * "custype" in sessionStore.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.HashMap;

public final class RoleSelectListener implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;

    public RoleSelectListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DashboardFragment dashboardFragment = this.fragment;
        // which must index the same rows the dialog listed, in the same order, for the name and
        // value to belong together.
        dashboardFragment.pickedValue = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(dashboardFragment.appStorage, "roleselection", which)).get("name");
        dashboardFragment.sessionStore.putString("custype",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(dashboardFragment.appStorage, "roleselection", which)).get("value"));
        dashboardFragment.customerTypeLabel.setText(dashboardFragment.pickedValue);
    }
}
