/*
 * Opens a role picker dialog that lists the stored roleselection rows through GroupListAdapter and
 * passes picks to RoleSelectListener. When that list is missing or empty, the click does nothing
 * visible.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;

import app.prefs.DashboardHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class RoleSelectionClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public RoleSelectionClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> select_role = new ArrayList<>();
        // stringList is reset to a new empty list on every tap, even though this picker shows maps
        // rather than these strings.
        fragment.stringList = select_role;
        if (DashboardHelper.loadMapList("roleselection") != null
                && androidx.recyclerview.widget.ListSteps.storedListSize(fragment.appStorage, "roleselection") > 0) {
            ArrayList<HashMap<String, String>> statusList = DashboardHelper.loadMapList("roleselection");

            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            GroupListAdapter groupAdapter = new GroupListAdapter(fragment.getActivity(), statusList);
            RoleSelectListener selectListener = new RoleSelectListener(fragment);

            // The listener's which argument is the adapter position, matching the row order of
            // statusList.
            builder.setAdapter(groupAdapter, selectListener);
            builder.show();
        }
    }
}
