/*
 * Builds a name list and shows it in a plain list dialog whose choice goes to
 * SubGroupSelectListener3. The list starts from PrefsHelper.splitText over nameOfAccountInput.
 * When PrefsHelper.isEnabled reports the new_addsub flag, the name of each row stored under
 * listnewsubgrup is added and the dialog is shown.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import helpers.PrefsHelper;

import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;

import app.prefs.DashboardHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubGroupDialogClickListener2 implements View.OnClickListener {
    public SubGroupDialogClickListener2(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;

    @Override
    public final void onClick(View view) {

        fragment.stringList = PrefsHelper.splitText(fragment.nameOfAccountInput, "");
        if (PrefsHelper.isEnabled(fragment.sessionStore, "new_addsub", "NA")) {

            ArrayList maps = DashboardHelper.loadMapList("listnewsubgrup");

            // Rows are added only when the loaded list is non-null and the stored size is
            // positive. Otherwise the dialog still opens, with only the starting entries.
            if (maps != null && ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup") > 0) {
                for (int i = 0; i < ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup"); i++) {

                    fragment.stringList.add((String) ((HashMap) RowSteps.storedRow(fragment.appStorage, "listnewsubgrup", i)).get("name"));
                }
            }

            ArrayList<String> pickList = fragment.stringList;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            ArrayAdapter adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_1);
            for (int i = 0; i < pickList.size(); i++) {
                adapter.add(pickList.get(i));
            }
            // The adapter is passed on so that the listener can map the clicked position back to
            // its name.
            builder.setAdapter(adapter, new SubGroupSelectListener3(fragment, adapter));
            builder.show();
        }
    }
}
