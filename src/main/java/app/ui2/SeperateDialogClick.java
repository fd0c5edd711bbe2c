/*
 * Handles a group pick in AccSeperateActiivty. It keeps the chosen text, saves the matching row's
 * "value" from the stored "listfirstgrup1" list as "purchasetype", shows the text in groupInput
 * and then calls loadSubgroups.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.ArrayList;
import java.util.HashMap;

public final class SeperateDialogClick implements DialogInterface.OnClickListener {
    public final AccSeperateActiivty activity;
    public final ArrayAdapter adapter;

    public SeperateDialogClick(AccSeperateActiivty activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList<HashMap<String, String>> items = AccSeperateActiivty.groupList;
        AccSeperateActiivty act = activity;
        act.selectedGroup = (String) adapter.getItem(which);

        // which is used for both the adapter and the stored list, so both must list the groups in
        // the same order.
        String selectedValue = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(act.storage, "listfirstgrup1", which)).get("value");
        act.prefs.putText("purchasetype", selectedValue);

        act.groupInput.setText(act.selectedGroup);
        act.loadSubgroups();
    }
}
