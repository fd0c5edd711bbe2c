/*
 * Applies a choice made in a list dialog. The adapter's item at the tapped index becomes
 * selectedName and is shown in displayText. The "value" of the row that RowSteps.storedRow returns
 * for that index under "listnewsubgrup1" is saved to three preference keys.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.HashMap;

public final class AdapterItemClickListener implements DialogInterface.OnClickListener {

    public final ActionPopupHolder fragment;
    public final ArrayAdapter adapter;

    public AdapterItemClickListener(ActionPopupHolder fragment,
                                    ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String strName = (String) adapter.getItem(which);
        ActionPopupHolder f = fragment;
        f.selectedName = strName;
        // One index addresses both the adapter and the stored rows, so both must keep the same
        // order or the saved value will not match the shown name.
        f.preferences.putText("purchasetype1", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(f.listItems, "listnewsubgrup1", which)).get("value"));
        f.preferences.putText("ca_not_in", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(f.listItems, "listnewsubgrup1", which)).get("value"));
        f.displayText.setText(f.selectedName);
        f.preferences.putText("ca_pri_bus_id", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(f.listItems, "listnewsubgrup1", which)).get("value"));
    }
}
