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
        dashboardFragment.selectedName = (String) ((HashMap) androidx.recyclerview.widget.p_2.d(dashboardFragment.dropdownLists, "roleselection", which)).get("name");
        dashboardFragment.prefs.putString("custype",
                (String) ((HashMap) androidx.recyclerview.widget.p_2.d(dashboardFragment.dropdownLists, "roleselection", which)).get("value"));
        dashboardFragment.roleText.setText(dashboardFragment.selectedName);
    }
}
