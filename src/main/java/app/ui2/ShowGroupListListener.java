/*
 * On click, builds the sub-group name list for AccSeperateActiivty and opens its group picker, but
 * only when PrefsHelper.getBoolean reports the "new_addsub" flag. The list starts from what
 * PrefsHelper.loadListFromPrefs returns for activity.activity, and the "name" of each stored
 * "listnewsubgrup" row is appended to it.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;

import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;
import app.prefs.DashboardHelper;
import app.util.PrefsHelper;

public final class ShowGroupListListener implements View.OnClickListener {
    public final AccSeperateActiivty activity;

    public ShowGroupListListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.subGroupNames = PrefsHelper.loadListFromPrefs(activity.activity, "");
        if (PrefsHelper.getBoolean(activity.sessionStore, "new_addsub", "NA")) {
            activity.appStorage.getClass();
            // A null or non-positive stored list skips only the appending step.
            if (!(DashboardHelper.loadMapList("listnewsubgrup") == null
                    || ListSteps.storedListSize(activity.appStorage, "listnewsubgrup") <= 0)) {
                for (int i = 0; i < ListSteps.storedListSize(activity.appStorage, "listnewsubgrup"); i++) {
                    activity.subGroupNames.add(
                            (String) ((HashMap) RowSteps.storedRow(activity.appStorage, "listnewsubgrup", i)).get("name"));
                }
            }
            // The picker opens even when no stored rows were added, showing just the loaded names.
            activity.showGroupPicker(activity.subGroupNames);
        }
    }
}
