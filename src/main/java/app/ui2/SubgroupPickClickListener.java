/*
 * Runs the same flow for nameOfAccountToInput. With "new_addsub" equal to "NA", names from the
 * rows stored under "listnewsubgrup" are appended to stringList and passed to pickFourthItem. Any
 * other value leaves the click without a picker.
 */
package app.ui2;

import android.view.View;

import util.PrefsHelper;

import java.util.HashMap;

public final class SubgroupPickClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public SubgroupPickClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final DashboardFragment f = fragment;
        f.stringList = PrefsHelper.splitToList(f.nameOfAccountToInput, "");

        boolean hasPresetValue = PrefsHelper.isValueEqual(f.sessionStore, "new_addsub", "NA");

        if (hasPresetValue) {
            if (f.appStorage.loadMapList("listnewsubgrup") != null &&
                    androidx.recyclerview.widget.ListSteps.storedListSize(f.appStorage, "listnewsubgrup") > 0) {
                // The size is re-read from storage on each pass, and the loop stops when i reaches
                // the stored count; three rows give indexes 0 to 2.
                for (int i = 0; i < androidx.recyclerview.widget.ListSteps.storedListSize(f.appStorage, "listnewsubgrup"); i++) {
                    f.stringList.add((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(f.appStorage, "listnewsubgrup", i)).get("name"));
                }
            }
            f.pickFourthItem(f.stringList);
        }
    }
}
