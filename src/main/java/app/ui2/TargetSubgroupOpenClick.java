/*
 * Opens the subgroup picker for the "to" account field. It clears that field, and when the session
 * value "new_addsub" passes the check against "NA", it collects every stored "listnewsubgrup"
 * row's "name" into stringList and passes it to pickFourthItem.
 */
package app.ui2;

import android.view.View;

import java.util.HashMap;

import app.helpers.PrefsHelper;

public final class TargetSubgroupOpenClick implements View.OnClickListener {
    public final DashboardFragment owner;

    public TargetSubgroupOpenClick(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DashboardFragment act = owner;
        act.stringList = PrefsHelper.clearAndNewList(act.nameOfAccountToInput, "");
        // If the check fails, the field is still cleared but no picker opens; with no stored rows,
        // the picker gets an empty list.
        if (PrefsHelper.checkStoredValue(act.sessionStore, "new_addsub", "NA")) {
            if (act.appStorage.loadMapList("listnewsubgrup") != null && androidx.recyclerview.widget.ListSteps.storedListSize(act.appStorage, "listnewsubgrup") > 0) {
                for (int i = 0; i < androidx.recyclerview.widget.ListSteps.storedListSize(act.appStorage, "listnewsubgrup"); i++) {
                    act.stringList.add((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(act.appStorage, "listnewsubgrup", i)).get("name"));
                }
            }
            act.pickFourthItem(act.stringList);
        }
    }
}
