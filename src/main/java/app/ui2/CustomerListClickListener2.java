/*
 * Opens the account picker on AccSeperateActiivty after rebuilding its list of choices. It clears
 * the name input and resets the account rows. It reloads them from the stored customerdetails list
 * when that list is non-empty, then passes one label per row to showAccountPicker.
 */
package app.ui2;

import android.view.View;

import app.prefs.DashboardHelper;
import app.util.FormUtils;
import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.ArrayList;

public final class CustomerListClickListener2 implements View.OnClickListener {

    public final AccSeperateActiivty activity;

    public CustomerListClickListener2(AccSeperateActiivty activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        ArrayList<String> select_role = new ArrayList<>();
        activity.accountNames = select_role;
        activity.nameInput.setText("");
        activity.accountItems = FormUtils.resetList(activity.accountField, "");
        if (DashboardHelper.loadMapList("customerdetails") != null
                && androidx.recyclerview.widget.ListSteps.storedListSize(activity.appStorage, "customerdetails") > 0) {
            activity.accountItems = DashboardHelper.loadMapList("customerdetails");
        }
        if (activity.accountItems != null && activity.accountItems.size() > 0) {
            for (int s = 0; s < activity.accountItems.size(); s++) {
                // Each label is name and userid joined by a dash, e.g. Shop and 42 give Shop-42;
                // label s comes from row s, so a picked index maps straight back to accountItems.
                activity.accountNames.add(activity.accountItems.get(s).get("name") + "-" + activity.accountItems.get(s).get("userid"));
            }
        }
        activity.showAccountPicker(activity.accountNames);
    }
}
