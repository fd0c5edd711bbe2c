/*
 * Opens a picker of stored sub-groups for DashboardFragment. On click it resets stringList. It
 * then shows an AlertDialog backed by GroupListAdapter over the "listnewsubgrup1" list, but only
 * when both checks below pass. SubGroupSelectListener handles the chosen row.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

import app.helpers.PrefsHelper;

import app.prefs.DashboardHelper;

public final class SubGroupDialogClickListener
        implements View.OnClickListener {

    public final DashboardFragment dashboardFragment;

    public SubGroupDialogClickListener(DashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }
    @Override
    public final void onClick(View view) {
        this.dashboardFragment.stringList = new ArrayList();
        this.dashboardFragment.stringList = new ArrayList();
        // PrefsHelper.checkStoredValue compares the "new_addsub1" session value with "NA". If this
        // check or the list check fails, the click only resets stringList and shows no dialog.
        if (PrefsHelper.checkStoredValue(this.dashboardFragment.sessionStore, "new_addsub1", "NA")) {
            DashboardHelper dashboardHelper = this.dashboardFragment.appStorage;
            dashboardHelper.getClass();
            // The list must be non-null and ListSteps.storedListSize must report more than zero
            // for "listnewsubgrup1" before it is loaded for the adapter.
            if (DashboardHelper.loadMapList("listnewsubgrup1") != null && androidx.recyclerview.widget.ListSteps.storedListSize(this.dashboardFragment.appStorage, "listnewsubgrup1") > 0) {
                DashboardHelper dashboardHelper2 = this.dashboardFragment.appStorage;
                dashboardHelper2.getClass();
                ArrayList arrayList = DashboardHelper.loadMapList("listnewsubgrup1");
                AlertDialog.Builder builder = new AlertDialog.Builder(this.dashboardFragment.getActivity());
                builder.setAdapter(new GroupListAdapter(this.dashboardFragment.getActivity(), arrayList), new SubGroupSelectListener(this.dashboardFragment));
                builder.show();
            }
        }
    }
}
