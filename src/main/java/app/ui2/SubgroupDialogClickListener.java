/*
 * Builds a sub-group name dialog for AccSeperateActiivty. A flag check gates the dialog. The names
 * come from the stored "listnewsubgrup1" list, and ItemSelectDialogListener handles the pick.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import util.PrefsHelper;
import app.prefs.DashboardHelper;
import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubgroupDialogClickListener implements View.OnClickListener {
    public final AccSeperateActiivty activity;

    public SubgroupDialogClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.customerNames = new ArrayList<>();
        // Nothing happens unless PrefsHelper.checkPref confirms "new_addsub1" against "NA" in
        // flagStore.
        if (PrefsHelper.checkPref(activity.flagStore, "new_addsub1", "NA")) {
            // getClass() dereferences storage, so a null storage throws here before any list is
            // read.
            activity.storage.getClass();
            // A missing or empty stored list still opens the dialog, but with no rows.
            if (DashboardHelper.loadMapList("listnewsubgrup1") != null && androidx.recyclerview.widget.ListSteps.storedListSize(activity.storage, "listnewsubgrup1") > 0) {
                for (int s = 0; s < androidx.recyclerview.widget.ListSteps.storedListSize(activity.storage, "listnewsubgrup1"); s++) {
                    activity.customerNames.add((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(activity.storage, "listnewsubgrup1", s)).get("name"));
                }
            }
            ArrayList<String> names = activity.customerNames;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1);
            // Names are added in stored order, so adapter position s maps to row s of
            // "listnewsubgrup1".
            for (int idx = 0; idx < names.size(); idx++) {
                adapter.add(names.get(idx));
            }
            dialogBuilder.setAdapter(adapter, new ItemSelectDialogListener(activity, adapter));
            dialogBuilder.show();
        }
    }
}
