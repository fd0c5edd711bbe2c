/*
 * Applies a choice from the "listfirstgrup1" dialog to DashboardFragment's from-account side. The
 * row's name becomes the shown account name, and its value is stored under several sessionStore
 * keys. The filtered sub-names then load.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.HashMap;

import util.DebugLog;

public final class PurchaseGroupListener implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;

    public PurchaseGroupListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Every lookup here reads row i of the same stored list, so the dialog must list rows in
        // that stored order.
        fragment.pickedValue = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listfirstgrup1", i)).get("name");
        // One row value is written to purchasetype1, ca_not_in and ca_pri_bus_id; ca_pri_bus_id is
        // later copied into the contra request.
        fragment.sessionStore.putText("purchasetype1", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listfirstgrup1", i)).get("value"));
        fragment.sessionStore.putText("ca_not_in", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listfirstgrup1", i)).get("value"));
        fragment.nameOfAccountInput.setText(fragment.pickedValue);
        DebugLog.log(new StringBuilder(""), (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listfirstgrup1", i)).get("value"), "groupid");
        fragment.sessionStore.putText("ca_pri_bus_id", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listfirstgrup1", i)).get("value"));
        fragment.sessionStore.putText("ca_group_idtogroup", "ACCOUNT");
        // Loading runs only after all the keys above are stored.
        fragment.loadSubNamesFiltered();
    }
}
