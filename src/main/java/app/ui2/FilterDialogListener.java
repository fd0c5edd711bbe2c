/*
 * Opens a pick list of the stored filter2 groups on the dashboard and passes the choice to
 * FilterSelectListener. Each click first replaces the fragment's stringList with an empty list.
 * Nothing more happens unless the new_addsub check against "NA" passes and filter2 holds at least
 * one row.
 */
package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import app.prefs.DashboardHelper;
import util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class FilterDialogListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public FilterDialogListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> groupList = new ArrayList<>();
        DashboardFragment fragment = this.fragment;
        fragment.stringList = groupList;
        if (PrefsHelper.checkPref(fragment.sessionStore, "new_addsub", "NA")) {
            // getClass() throws a NullPointerException when appStorage is null, so the click stops
            // here rather than loading without a store.
            fragment.appStorage.getClass();
            ArrayList<HashMap<String, String>> list = DashboardHelper.loadMapList("filter2");
            if (list != null && androidx.recyclerview.widget.ListSteps.storedListSize(fragment.appStorage, "filter2") > 0) {
                fragment.appStorage.getClass();
                ArrayList<HashMap<String, String>> namesList = DashboardHelper.loadMapList("filter2");
                Activity activity = fragment.getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Rows are drawn by GroupListAdapter over the filter2 maps, and
                // FilterSelectListener receives the tapped position.
                GroupListAdapter groupListAdapter = new GroupListAdapter(fragment.getActivity(), namesList);
                builder.setAdapter(groupListAdapter, new FilterSelectListener(fragment));
                Activity activity2 = fragment.getActivity();
                int i = android.R.layout.simple_list_item_1;
                new ArrayAdapter(activity2, i);
                builder.show();
            }
        }
    }
}
