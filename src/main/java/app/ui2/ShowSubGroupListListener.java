/*
 * When the "new_addsub1" flag is set, opens a dialog listing the stored "listfirstgrup1" rows
 * through GroupListAdapter, and FirstGroupSelectListener handles the choice. stringList is
 * replaced by an empty list on every click, even when no dialog follows.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

import androidx.recyclerview.widget.ListSteps;
import app.prefs.DashboardHelper;
import app.util.PrefsHelper;

public final class ShowSubGroupListListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public ShowSubGroupListListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.stringList = new ArrayList<>();
        if (!PrefsHelper.getBoolean(fragment.sessionStore, "new_addsub1", "NA")) {
            return;
        }
        fragment.appStorage.getClass();
        // No dialog is shown when the stored list is null or ListSteps.storedListSize reports zero or less.
        if (DashboardHelper.loadMapList("listfirstgrup1") == null
                || ListSteps.storedListSize(fragment.appStorage, "listfirstgrup1") <= 0) {
            return;
        }
        fragment.appStorage.getClass();
        // The list is loaded again here and passed straight to the adapter, so the dialog shows
        // the rows in their stored order.
        ArrayList list = DashboardHelper.loadMapList("listfirstgrup1");
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setAdapter(new GroupListAdapter(fragment.getActivity(), list), new FirstGroupSelectListener(fragment));
        builder.show();
    }
}
