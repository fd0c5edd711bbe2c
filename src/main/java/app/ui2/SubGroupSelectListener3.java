/*
 * Applies a sub-group picked in a dialog to DashboardFragment. The adapter's label becomes
 * pickedValue and the search text. Row which of the stored "listnewsubgrup" list supplies the
 * "value" saved as "purchasetype". loadAccountNames runs last.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.HashMap;

public final class SubGroupSelectListener3
        implements DialogInterface.OnClickListener {

    public final DashboardFragment fragment;
    public final ArrayAdapter adapter;

    public SubGroupSelectListener3(DashboardFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Adapter items are cast to String, and the same position reads the stored list, so both
        // must list rows in the same order.
        this.fragment.pickedValue = (String) this.adapter.getItem(which);
        this.fragment.sessionStore.putString("purchasetype",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.fragment.appStorage, "listnewsubgrup", which)).get("value"));
        this.fragment.searchAccountInput.setText(this.fragment.pickedValue);
        this.fragment.loadAccountNames();
    }
}
