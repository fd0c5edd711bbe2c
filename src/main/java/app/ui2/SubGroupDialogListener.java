/*
 * Opens a dialog of the stored listnewsubgrup1 rows for the dashboard and sends the pick to
 * ProductItemSelectListener. Each click first swaps in an empty stringList. The dialog appears
 * only when the new_addsub check against "NA" passes and listnewsubgrup1 holds at least one row;
 * otherwise the tap ends silently.
 */
package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.prefs.DashboardHelper;
import util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubGroupDialogListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public SubGroupDialogListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> groupList = new ArrayList<>();
        DashboardFragment fragment = this.fragment;
        fragment.stringList = groupList;
        if (PrefsHelper.checkPref(fragment.sessionStore, "new_addsub", "NA")) {
            fragment.appStorage.getClass();
            ArrayList<HashMap<String, String>> list = DashboardHelper.loadMapList("listnewsubgrup1");
            if (list != null && androidx.recyclerview.widget.ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup1") > 0) {
                fragment.appStorage.getClass();
                // The rows are loaded again, and GroupListAdapter draws them from the maps
                // themselves, not from name strings.
                ArrayList<HashMap<String, String>> namesList = DashboardHelper.loadMapList("listnewsubgrup1");
                Activity activity = fragment.getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                GroupListAdapter groupListAdapter = new GroupListAdapter(fragment.getActivity(), namesList);
                builder.setAdapter(groupListAdapter, new ProductItemSelectListener(fragment));
                builder.show();
            }
        }
    }
}
