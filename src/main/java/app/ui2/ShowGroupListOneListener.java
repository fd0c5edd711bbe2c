/*
 * On click, replaces subGroupNames with the list PrefsHelper.loadListFromPrefs returns for
 * activityAlt and appends the "name" of each stored "listnewsubgrup" row. It then opens
 * showGroupPickerAlt. When the "new_addsub" flag is not set, nothing opens, but subGroupNames has
 * already been replaced.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;

import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;
import app.prefs.DashboardHelper;
import app.util.PrefsHelper;

public final class ShowGroupListOneListener implements View.OnClickListener {
    public final AccSeperateActiivty activity;

    public ShowGroupListOneListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.subGroupNames = PrefsHelper.loadListFromPrefs(activity.activityAlt, "");
        if (!PrefsHelper.getBoolean(activity.sessionStore, "new_addsub", "NA")) {
            return;
        }
        activity.appStorage.getClass();
        // A null or non-positive stored list skips the appending, but the picker below still
        // opens.
        if (DashboardHelper.loadMapList("listnewsubgrup") != null
                && ListSteps.storedListSize(activity.appStorage, "listnewsubgrup") > 0) {
            for (int i = 0; i < ListSteps.storedListSize(activity.appStorage, "listnewsubgrup"); i++) {
                HashMap entry = (HashMap) RowSteps.storedRow(activity.appStorage, "listnewsubgrup", i);
                activity.subGroupNames.add((String) entry.get("name"));
            }
        }
        activity.showGroupPickerAlt(activity.subGroupNames);
    }
}
