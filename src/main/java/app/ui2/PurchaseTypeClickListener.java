/*
 * Applies a dialog choice by index. The stored "listnewsubgrup1" row for that index supplies the
 * name shown in selectedLabel and the value saved to purchasetype1, ca_not_in and ca_sec_bus_id.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.HashMap;

public final class PurchaseTypeClickListener implements DialogInterface.OnClickListener {

    public final ActionPopupHolder fragment;

    public PurchaseTypeClickListener(ActionPopupHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActionPopupHolder f = fragment;
        // Unlike AdapterItemClickListener, the displayed name comes from the stored row rather
        // than from the adapter, and the value goes to ca_sec_bus_id instead of ca_pri_bus_id.
        f.selectedName = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(f.listItems, "listnewsubgrup1", which)).get("name");
        f.preferences.putText("purchasetype1", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(f.listItems, "listnewsubgrup1", which)).get("value"));
        f.preferences.putText("ca_not_in", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(f.listItems, "listnewsubgrup1", which)).get("value"));
        f.selectedLabel.setText(f.selectedName);
        f.preferences.putText("ca_sec_bus_id", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(f.listItems, "listnewsubgrup1", which)).get("value"));
    }
}
