/*
 * Builds a list of names from the listnewsubgrup rows and hands it to the activity's group picker.
 * Each tap renews the name list from groupField through PrefsHelper.clearAndNewList. Loading and
 * the picker run only when the new_addsub check against "NA" passes.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.ArrayList;
import java.util.HashMap;

import app.prefs.DashboardHelper;
import util.PrefsHelper;

public final class SeparateSubGroupClickListener implements View.OnClickListener {
    public final AccSeperateActiivty activity;

    public SeparateSubGroupClickListener(AccSeperateActiivty accSeperateActiivty) {
        this.activity = accSeperateActiivty;
    }

    @Override
    public final void onClick(View v) {
        AccSeperateActiivty activity = this.activity;
        activity.nameList = PrefsHelper.clearAndNewList(activity.groupField, "");
        if (PrefsHelper.checkPref(activity.prefsStore, "new_addsub", "NA")) {
            // getClass() on appStorage throws when it is null, ending the click before the list is
            // read.
            activity.appStorage.getClass();
            ArrayList<HashMap<String, String>> list = DashboardHelper.loadMapList("listnewsubgrup");
            if (list != null) {
                int count = androidx.recyclerview.widget.ListSteps.storedListSize(activity.appStorage, "listnewsubgrup");
                if (count > 0) {
                    for (int i = 0; i < androidx.recyclerview.widget.ListSteps.storedListSize(activity.appStorage, "listnewsubgrup"); i++) {
                        activity.nameList.add((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(activity.appStorage, "listnewsubgrup", i)).get("name"));
                    }
                }
            }
            // Reached even when no rows were loaded, in which case the picker gets an empty list.
            activity.showGroupPicker(activity.nameList);
        }
    }
}
