/*
 * When the "new_addsub1" flag is set and the stored "listnewsubgrup1" list is non-null with a
 * positive size, opens a dialog of its rows through GroupListAdapter. SecondGroupSelectListener
 * handles the choice. If any check fails, the method returns without showing anything or changing
 * fragment state.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

import androidx.recyclerview.widget.ListSteps;
import app.prefs.DashboardHelper;
import app.util.PrefsHelper;

public final class ShowSubGroupListOneListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public ShowSubGroupListOneListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PrefsHelper.getBoolean(fragment.sessionStore, "new_addsub1", "NA")) {
            fragment.appStorage.getClass();
            // GroupItemClickListener2 and SubGroupItemClickListener6 both save null under this key
            // before sending their requests.
            if (DashboardHelper.loadMapList("listnewsubgrup1") == null) {
                return;
            }
            if (ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup1") <= 0) {
                return;
            }
            fragment.appStorage.getClass();
            ArrayList list = DashboardHelper.loadMapList("listnewsubgrup1");
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setAdapter(new GroupListAdapter(fragment.getActivity(), list), new SecondGroupSelectListener(fragment));
            builder.show();
        }
    }
}
