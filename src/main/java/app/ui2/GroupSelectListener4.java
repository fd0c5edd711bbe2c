package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.HashMap;

/**
 * Handles a pick in the dashboard's group dialog. It stores the label, clears the two account
 * inputs, saves the group's value as "ca_group_id", reloads the sub-groups and shows the label.
 */
public final class GroupSelectListener4 implements DialogInterface.OnClickListener {
    public final DashboardFragment dialogHost;
    public final ArrayAdapter adapter;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String selectedLabel = ( String)adapter.getItem(which);
        DashboardFragment fragment = dialogHost;
        fragment.pickedValue = selectedLabel;
        // The inputs are cleared because any account chosen before belonged to the old group.
        fragment.nameOfAccountInput.setText("");
        fragment.searchAccountInput.setText("");
        // The index must match the order of the stored "listnew" rows. The row's "value" entry,
        // not the shown label, becomes the group id.
        fragment.sessionStore.putText("ca_group_id", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnew", which)).get("value"));
        fragment.loadSubGroups();
        fragment.cashBankValue.setText(fragment.pickedValue);
    }

    public GroupSelectListener4(DashboardFragment dashboard, ArrayAdapter adapter)
    {
        this.dialogHost = dashboard;
        this.adapter = adapter;
    }
}
