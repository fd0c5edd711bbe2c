/*
 * Offers stored subgroup names for nameOfAccountInput. When "new_addsub" equals "NA", the "name"
 * of each row stored under "listnewsubgrup" is added to stringList and passed to pickThirdItem.
 * Otherwise the click does nothing beyond reassigning stringList.
 */
package app.ui2;

import android.view.View;

import util.PrefsHelper;

import java.util.HashMap;

public final class SubgroupListClickListener2 implements View.OnClickListener {

    public final DashboardFragment fragment;

    public SubgroupListClickListener2(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final DashboardFragment f = fragment;
        f.stringList = PrefsHelper.splitToList(f.nameOfAccountInput, "");

        // "NA" is the same value that makes the response callbacks turn off typed focus, so this
        // picker stands in for typing.
        boolean hasPresetValue = PrefsHelper.isValueEqual(f.sessionStore, "new_addsub", "NA");

        if (hasPresetValue) {
            if (f.appStorage.loadMapList("listnewsubgrup") != null &&
                    androidx.recyclerview.widget.ListSteps.storedListSize(f.appStorage, "listnewsubgrup") > 0) {
                for (int i = 0; i < androidx.recyclerview.widget.ListSteps.storedListSize(f.appStorage, "listnewsubgrup"); i++) {
                    f.stringList.add((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(f.appStorage, "listnewsubgrup", i)).get("name"));
                }
            }
            f.pickThirdItem(f.stringList);
        }
    }
}
