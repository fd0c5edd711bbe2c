/*
 * Opens a group dialog on AccSeperateActiivty that uses GroupListAdapter over the stored
 * "listnewsubgrup1" rows, and SeparateGroupSelectListener handles the pick.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;

import util.PrefsHelper;
import app.prefs.DashboardHelper;
import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubgroupPickerClickListener2 implements View.OnClickListener {
    public final AccSeperateActiivty activity;

    public SubgroupPickerClickListener2(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.customerNames = new ArrayList<>();
        activity.customerNames = new ArrayList<>();
        // The dialog depends on the "new_addsub1" flag in flagStore passing checkPref against
        // "NA".
        if (PrefsHelper.checkPref(activity.flagStore, "new_addsub1", "NA")) {
            activity.storage.getClass();
            // Unlike the name-list pickers, no dialog is opened at all when the stored list is
            // missing or empty.
            if (DashboardHelper.loadMapList("listnewsubgrup1") != null && androidx.recyclerview.widget.ListSteps.storedListSize(activity.storage, "listnewsubgrup1") > 0) {
                activity.storage.getClass();
                ArrayList<HashMap<String, String>> dataList = DashboardHelper.loadMapList("listnewsubgrup1");
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                GroupListAdapter adapter = new GroupListAdapter(activity, dataList);
                // The adapter receives the full row maps rather than just names, so the listener
                // gets positions into that same list.
                dialogBuilder.setAdapter(adapter, new SeparateGroupSelectListener(activity));
                dialogBuilder.show();
            }
        }
    }
}
