/*
 * Handles a choice in a dialog list for AccSeperateActiivty. It takes the chosen label from the
 * adapter, stores it in selectedItem and shows it in remarksText. It also saves the "value" of the
 * "listnewsubgrup1" row at the same index under three typePreference keys: "purchasetype1",
 * "ca_not_in" and "ca_pri_bus_id".
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;

public final class ItemSelectDialogListener implements DialogInterface.OnClickListener {
    public final AccSeperateActiivty activity;
    public final ArrayAdapter adapter;

    public ItemSelectDialogListener(AccSeperateActiivty accSeperateActiivty, ArrayAdapter arrayAdapter) {
        this.activity = accSeperateActiivty;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is the index of the tapped item, so the adapter and the stored "listnewsubgrup1"
        // rows must be in the same order for label and value to match.
        String item = (String) this.adapter.getItem(which);
        AccSeperateActiivty accSeperateActiivty = this.activity;
        accSeperateActiivty.selectedItem = item;
        accSeperateActiivty.typePreference.putString("purchasetype1",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(accSeperateActiivty.dropdownLists, "listnewsubgrup1", which)).get("value"));
        accSeperateActiivty.typePreference.putString("ca_not_in",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(accSeperateActiivty.dropdownLists, "listnewsubgrup1", which)).get("value"));
        accSeperateActiivty.remarksText.setText(accSeperateActiivty.selectedItem);
        accSeperateActiivty.typePreference.putString("ca_pri_bus_id",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(accSeperateActiivty.dropdownLists, "listnewsubgrup1", which)).get("value"));
    }
}
