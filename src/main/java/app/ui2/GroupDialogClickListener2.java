/*
 * Opens a dialog listing stored account groups on the separate-accounts screen, where a pick goes
 * to PurchaseTypeSelectListener. The activity's groupNames is reset to a new empty list on every
 * tap. The dialog shows only when the "new_addsub1" setting check passes and the "listfirstgrup1"
 * list is non-empty.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;

import com.ixdenia.accountsbook.AccSeperateActiivty;
import helpers.PrefsHelper;

import java.util.ArrayList;

public final class GroupDialogClickListener2 implements View.OnClickListener {
    public final AccSeperateActiivty host;

    @Override
    public void onClick(View view)
    {
        ArrayList<String> groupList = new ArrayList<>();
        AccSeperateActiivty activity = host;
        // groupNames is reset even when no dialog follows, so earlier names are always discarded.
        activity.groupNames = groupList;

        if (PrefsHelper.hasStoredValue(activity.settings, "new_addsub1", "NA"))
        {
            // A null or empty stored list means the tap shows nothing.
            if ((activity.dashboardHelper.loadMapList("listfirstgrup1") != null) && (activity.dashboardHelper.loadMapList("listfirstgrup1").size() > 0)) {
                ArrayList accountGroups = activity.dashboardHelper.loadMapList("listfirstgrup1");

                AlertDialog.Builder groupDialog = new AlertDialog.Builder(activity);
                ListAdapter adapter = new GroupListAdapter(activity, accountGroups);

                groupDialog.setAdapter(adapter, new PurchaseTypeSelectListener(activity));

                groupDialog.show();
            }
        }
    }

    public GroupDialogClickListener2(AccSeperateActiivty activity)
    {
        host = activity;
    }
}
