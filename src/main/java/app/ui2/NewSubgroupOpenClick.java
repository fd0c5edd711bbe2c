/*
 * Opens the subgroup picker for the account-name field. It clears the field, and when the session
 * value "new_addsub" passes the check against "NA", it fills stringList with each stored
 * "listnewsubgrup" row's "name" and passes that list to pickThirdItem.
 */
package app.ui2;

import android.view.View;

import java.util.HashMap;

import app.helpers.PrefsHelper;

public final class NewSubgroupOpenClick implements View.OnClickListener {
    public final DashboardFragment owner;

    public NewSubgroupOpenClick(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.stringList = PrefsHelper.clearAndNewList(owner.nameOfAccountInput, "");
        // If the check fails, the field is still cleared but no picker opens.
        if (PrefsHelper.checkStoredValue(owner.sessionStore, "new_addsub", "NA")) {
            if (owner.appStorage.loadMapList("listnewsubgrup") != null && androidx.recyclerview.widget.ListSteps.storedListSize(owner.appStorage, "listnewsubgrup") > 0) {
                for (int k = 0; k < androidx.recyclerview.widget.ListSteps.storedListSize(owner.appStorage, "listnewsubgrup"); k++) {
                    owner.stringList.add((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(owner.appStorage, "listnewsubgrup", k)).get("name"));
                }
            }
            owner.pickThirdItem(owner.stringList);
        }

    }
}
