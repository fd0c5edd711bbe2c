/*
 * Handles a choice in a group list dialog on AccountSelectFragment: the picked label is shown in
 * selectedView, its id is saved and the list is refreshed.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.HashMap;

public final class GroupDialogListener implements DialogInterface.OnClickListener {
    public final AccountSelectFragment fragment;
    public final ArrayAdapter adapter;

    public GroupDialogListener(AccountSelectFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        fragment.selectedItem = (String) adapter.getItem(i);
        // Row i of the stored "listfirstgrup1" list must match adapter position i, because that
        // row's "value" is saved as purchasetype.
        fragment.prefs.putText("purchasetype", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.groupList, "listfirstgrup1", i)).get("value"));
        fragment.selectedView.setText(fragment.selectedItem);
        fragment.refreshList();
    }
}
