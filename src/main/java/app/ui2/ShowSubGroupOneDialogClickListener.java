/*
 * Shows a dialog of the rows loaded from listnewsubgrup1; GroupListAdapter draws the rows and
 * SubGroupSelectListener2 handles the choice. The new_addsub1 and new_addsub flags must both be
 * reported enabled, and the list must load non-null with at least one stored row. If any condition
 * fails, the click only leaves stringList as a new empty list.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;

import helpers.PrefsHelper;

import androidx.recyclerview.widget.ListSteps;

import app.prefs.DashboardHelper;

import java.util.ArrayList;

public final class ShowSubGroupOneDialogClickListener implements View.OnClickListener {
    public ShowSubGroupOneDialogClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;

    @Override
    public final void onClick(View view) {

        fragment.stringList = new ArrayList<>();
        if (PrefsHelper.isEnabled(fragment.sessionStore, "new_addsub1", "NA") && PrefsHelper.isEnabled(fragment.sessionStore, "new_addsub", "NA")) {
            if (DashboardHelper.loadMapList("listnewsubgrup1") != null && ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup1") > 0) {

                ArrayList maps = DashboardHelper.loadMapList("listnewsubgrup1");
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setAdapter(new GroupListAdapter(fragment.getActivity(), maps), new SubGroupSelectListener2(fragment));

                builder.show();
            }
        }
    }
}
