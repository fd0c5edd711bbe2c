/*
 * Handles a pick in AccSeperateActiivty's group dialog. The label comes from the dialog's adapter,
 * while the value saved as purchasetype is read from stored listnewsubgrup at the same index.
 * loadSubGroups then runs.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import app.prefs.DashboardHelper;
import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;

public final class SubGroupPickListener2 implements DialogInterface.OnClickListener {
    public final AccSeperateActiivty activity;
    public final ArrayAdapter adapter;

    public SubGroupPickListener2(AccSeperateActiivty activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selectedGroup = (String) adapter.getItem(which);
        activity.selectedGroup = selectedGroup;
        DashboardHelper dashboardHelper = activity.appStorage;
        // Adapter items and the stored listnewsubgrup rows must be in the same order, or the label
        // and the saved value belong to different rows.
        activity.prefStore.putText("purchasetype", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(dashboardHelper, "listnewsubgrup", which)).get("value"));
        activity.groupLabel.setText(activity.selectedGroup);
        activity.loadSubGroups();
    }
}
