/*
 * Collects sub-group names from the stored "listnewsubgrup1" list into the fragment's stringList
 * and hands them to pickSecondItem. A flag check gates this in sessionStore.
 */
package app.ui2;

import android.view.View;

import app.prefs.DashboardHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubgroupPickerClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public SubgroupPickerClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.stringList = new ArrayList<>();
        // Unless checkPref confirms "new_addsub1" against "NA", stringList is only reset and no
        // picker is shown.
        if (util.PrefsHelper.checkPref(fragment.sessionStore, "new_addsub1", "NA")) {
            fragment.appStorage.getClass();
            // The list is read only when it exists and holds at least one row.
            if (DashboardHelper.loadMapList("listnewsubgrup1") != null && androidx.recyclerview.widget.ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup1") > 0) {
                for (int s = 0; s < androidx.recyclerview.widget.ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup1"); s++) {
                    fragment.stringList.add((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup1", s)).get("name"));
                }
            }
            // pickSecondItem is called even with an empty list when the stored list is missing.
            fragment.pickSecondItem(fragment.stringList);
        }
    }
}
