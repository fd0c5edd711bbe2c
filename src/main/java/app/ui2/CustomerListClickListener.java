/*
 * Builds the activity's customer name list and passes it to showCustomers. Clearing productField
 * first drops any earlier product choice. A non-empty stored "customerdetails" list takes priority
 * over the list loaded from prefs.
 */
package app.ui2;

import android.view.View;

import util.PrefsHelper;
import app.prefs.DashboardHelper;
import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.ArrayList;

public final class CustomerListClickListener implements View.OnClickListener {
    public final AccSeperateActiivty activity;

    public CustomerListClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.customerNames = new ArrayList<>();
        activity.productField.setText("");
        activity.customerList = PrefsHelper.loadList(activity.prefs, "");
        activity.storage.getClass();
        // The stored list replaces the prefs list only when it exists and holds at least one row.
        if (DashboardHelper.loadMapList("customerdetails") != null && androidx.recyclerview.widget.ListSteps.storedListSize(activity.storage, "customerdetails") > 0) {
            activity.storage.getClass();
            activity.customerList = DashboardHelper.loadMapList("customerdetails");
        }
        if (activity.customerList != null && activity.customerList.size() > 0) {
            for (int i = 0; i < activity.customerList.size(); i++) {
                // Each entry joins name and userid with a dash, so name "Kiosk" and userid "42"
                // give "Kiosk-42".
                activity.customerNames.add(activity.customerList.get(i).get("name") + "-" + activity.customerList.get(i).get("userid"));
            }
        }
        activity.showCustomers(activity.customerNames);
    }
}
