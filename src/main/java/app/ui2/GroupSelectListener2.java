/*
 * Handles a choice in a ledger dialog on DashboardFragment: it shows the chosen name and then
 * reloads the sub-groups.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class GroupSelectListener2 implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;
    public final ArrayAdapter adapter;

    public GroupSelectListener2(DashboardFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        String ledgerName = (String) adapter.getItem(i);
        fragment.pickedValue = ledgerName;
        // The group id key is always set to "PRODUCT"; only the displayed name depends on which
        // row was picked.
        fragment.sessionStore.putText("ca_group_id", "PRODUCT");
        fragment.cashBankValueSec.setText(fragment.pickedValue);
        fragment.loadSubGroups();
    }
}
