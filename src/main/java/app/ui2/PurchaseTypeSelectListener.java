/*
 * Applies a primary group chosen in a dialog to AccSeperateActiivty using row which of the stored
 * "listfirstgrup1" list. The row's "name" fills selectedName and groupText. Its "value" is written
 * under three keys: "purchasetype1", "ca_not_in" and "ca_pri_bus_id". "ca_group_idtogroup" is
 * fixed to "ACCOUNT".
 */
package app.ui2;

import android.content.DialogInterface;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;

public final class PurchaseTypeSelectListener implements DialogInterface.OnClickListener {

    public final AccSeperateActiivty activity;

    public PurchaseTypeSelectListener(AccSeperateActiivty accSeperateActiivty) {
        this.activity = accSeperateActiivty;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which must match the row order of "listfirstgrup1", since the dialog position is used as
        // the stored-list index in every read below.
        this.activity.selectedName = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.storage, "listfirstgrup1", which)).get("name");
        this.activity.prefs.putString("purchasetype1", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.storage, "listfirstgrup1", which)).get("value"));
        this.activity.prefs.putString("ca_not_in", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.storage, "listfirstgrup1", which)).get("value"));
        this.activity.groupText.setText(this.activity.selectedName);
        this.activity.prefs.putString("ca_pri_bus_id", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.storage, "listfirstgrup1", which)).get("value"));
        this.activity.prefs.putString("ca_group_idtogroup", "ACCOUNT");
        // loadGroupAccounts runs after every preference write, so any of those keys it reads
        // already hold the new group.
        this.activity.loadGroupAccounts();
    }
}
