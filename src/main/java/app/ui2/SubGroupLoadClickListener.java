/*
 * Builds the list of sub-group names from the stored listnewsubgrup1 rows and passes it to the
 * fragment's second picker. This happens only when new_addsub1 in the session store matches NA.
 */
package app.ui2;

import android.view.View;

import app.prefs.DashboardHelper;
import app.util.FormUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubGroupLoadClickListener implements View.OnClickListener {
    
    public final DashboardFragment fragment;

    public SubGroupLoadClickListener(DashboardFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        ArrayList<String> select_role = new ArrayList<>();
        fragment.stringList = select_role;
        if (FormUtils.matchesValue(fragment.sessionStore, "new_addsub1", "NA")) {
            if (DashboardHelper.loadMapList("listnewsubgrup1") != null && androidx.recyclerview.widget.ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup1") > 0) {
                // Names keep stored order, so an index into stringList is also an index into
                // listnewsubgrup1.
                for (int y = 0; y < androidx.recyclerview.widget.ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup1"); y++) {
                    fragment.stringList.add((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup1", y)).get("name"));
                }
            }
            // Called even when no rows were stored, in which case the list is empty.
            fragment.pickSecondItem(fragment.stringList);

        }
    }
}
