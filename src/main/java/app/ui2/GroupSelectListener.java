package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

/**
 * Handles a pick from the group dialog: it records the choice and loads the To accounts (listnewsubgrup1, which the To pickers read).
 */
public final class GroupSelectListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final DashboardFragment fragment;

    public GroupSelectListener(DashboardFragment dashboardFragment, ArrayAdapter arrayAdapter) {
        this.fragment = dashboardFragment;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = (String) this.adapter.getItem(i);
        DashboardFragment dashboardFragment = this.fragment;
        // Set before the reload below, which runs last.
        dashboardFragment.pickedValue = str;
        // Written as "ACCOUNT" whatever item was picked.
        dashboardFragment.sessionStore.putText("ca_group_idtogroup", "ACCOUNT");
        dashboardFragment.cashBankValueTo.setText(dashboardFragment.pickedValue);
        dashboardFragment.loadSubNamesTo();
    }
}
