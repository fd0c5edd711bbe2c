/*
 * Shows a dialog of the group rows loaded from listfirstgrup1; GroupListAdapter draws the rows and
 * PurchaseGroupListener handles the choice. The dialog opens only when PrefsHelper.isEnabled
 * reports the new_addsub1 flag and the loaded list is non-null with at least one stored row.
 * Otherwise a click only resets stringList to a new empty list.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;

import helpers.PrefsHelper;

import androidx.recyclerview.widget.ListSteps;

import app.prefs.DashboardHelper;

import java.util.ArrayList;

public final class ShowSubGroupDialogClickListener implements View.OnClickListener {
    public ShowSubGroupDialogClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;

    @Override
    public final void onClick(View view) {

        fragment.stringList = new ArrayList<>();
        if (PrefsHelper.isEnabled(fragment.sessionStore, "new_addsub1", "NA")) {
            if (DashboardHelper.loadMapList("listfirstgrup1") != null && ListSteps.storedListSize(fragment.appStorage, "listfirstgrup1") > 0) {

                ArrayList maps = DashboardHelper.loadMapList("listfirstgrup1");
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setAdapter(new GroupListAdapter(fragment.getActivity(), maps), new PurchaseGroupListener(fragment));

                builder.show();
            }
        }
    }
}
