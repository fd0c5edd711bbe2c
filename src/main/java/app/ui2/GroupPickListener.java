/*
 * Handles a pick in the first-group dialog of AccountSelectFragment. The chosen row of the stored
 * listfirstgrup1 list supplies the label. Its value is saved under purchasetype1, ca_not_in and
 * ca_pri_bus_id, ca_group_idtogroup is set to ACCOUNT, and then the fragment refreshes.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.HashMap;

public final class GroupPickListener implements DialogInterface.OnClickListener {
    public final AccountSelectFragment fragment;
    
    public GroupPickListener(AccountSelectFragment fragment) { this.fragment = fragment; }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the dialog position and is used directly as an index into listfirstgrup1, so
        // the dialog must list rows in that list's order.
        fragment.selectedName = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.groupList, "listfirstgrup1", which)).get("name");
        fragment.prefStore.putText("purchasetype1", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.groupList, "listfirstgrup1", which)).get("value"));
        fragment.prefStore.putText("ca_not_in", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.groupList, "listfirstgrup1", which)).get("value"));
        fragment.groupLabel.setText(fragment.selectedName);
        fragment.prefStore.putText("ca_pri_bus_id", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.groupList, "listfirstgrup1", which)).get("value"));
        fragment.prefStore.putText("ca_group_idtogroup", "ACCOUNT");
        fragment.refresh();
    }
}
