/*
 * Builds the customer picker for the dashboard. It clears the account-name field, loads the stored
 * "customerdetails" rows when there are any, turns each row into "name-userid" text and passes the
 * list to pickFifthItem.
 */
package app.ui2;

import android.view.View;

import java.util.ArrayList;

import app.helpers.PrefsHelper;

public final class CustomerListClick implements View.OnClickListener {
    public final DashboardFragment owner;

    public CustomerListClick(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment act = owner;
        act.stringList = new ArrayList<String>();
        act.nameOfAccountInput.setText("");
        // businessItems starts as whatever clearAndNewList returns and is replaced only when the
        // stored list has rows.
        act.businessItems = PrefsHelper.clearAndNewList(act.searchAccountInput, "");
        if (act.appStorage.loadMapList("customerdetails") != null && androidx.recyclerview.widget.ListSteps.storedListSize(act.appStorage, "customerdetails") > 0) {
            act.businessItems = act.appStorage.loadMapList("customerdetails");
        }
        if (act.businessItems != null && act.businessItems.size() > 0) {
            for (int i = 0; i < act.businessItems.size(); i++) {
                // For example, a row with name "Shop" and userid "42" becomes "Shop-42"; a missing
                // key appears as the text "null".
                act.stringList.add(act.businessItems.get(i).get("name") + "-" + act.businessItems.get(i).get("userid"));
            }
        }
        act.pickFifthItem(act.stringList);
    }
}
