/*
 * Lists the name of each stored listnew row in a dialog and passes the tap to
 * GroupDialogClickListener. The fragment's stringList is swapped for a fresh list on each click
 * and refilled in stored row order, so dialog positions line up with listnew rows.
 */
package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import app.prefs.DashboardHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class ShowNameDialogListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public ShowNameDialogListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> groupList = new ArrayList<>();
        DashboardFragment fragment = this.fragment;
        fragment.stringList = groupList;
        // Throws a NullPointerException when appStorage is null, so no dialog opens in that case.
        fragment.appStorage.getClass();

        ArrayList<HashMap<String, String>> list = DashboardHelper.loadMapList("listnew");
        if (list != null && androidx.recyclerview.widget.ListSteps.storedListSize(fragment.appStorage, "listnew") > 0) {
            for (int i = 0; i < androidx.recyclerview.widget.ListSteps.storedListSize(fragment.appStorage, "listnew"); i++) {
                fragment.stringList.add((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnew", i)).get("name"));
            }
        }
        ArrayList<String> groupList2 = fragment.stringList;

        Activity activity = fragment.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        Activity activity2 = fragment.getActivity();
        int i2 = android.R.layout.simple_list_item_1;
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity2, i2);
        // Copies the names into the ArrayAdapter in order. An empty or missing listnew still
        // yields a dialog, just with no entries.
        for (int i3 = 0; i3 < groupList2.size(); i3++) {
            arrayAdapter.add(groupList2.get(i3));
        }

        builder.setAdapter(arrayAdapter, new GroupDialogClickListener(fragment, arrayAdapter));
        builder.show();
    }
}
