/*
 * Opens a chooser for the sub-groups stored under 'listnewsubgrup1' on an AccSeperateActiivty.
 * GroupListAdapter supplies the rows and PaymentGroupSelectListener handles the choice.
 */
package app.ui2;

import android.app.AlertDialog;
import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import app.prefs.DashboardHelper;

import java.util.ArrayList;

public final class SubGroupClickListener implements View.OnClickListener {
    public final AccSeperateActiivty activity;

    public SubGroupClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccSeperateActiivty host = this.activity;
        // subGroupNames is reset to a new empty list on every click, even when no dialog is shown.
        host.subGroupNames = new ArrayList<String>();

        // The dialog appears only if the stored list exists and its size is above zero; otherwise
        // the click does nothing more. The list is loaded once for the check and again for the
        // adapter.
        if (DashboardHelper.loadMapList("listnewsubgrup1") != null) {
            if (androidx.recyclerview.widget.ListSteps.storedListSize(host.listHelper, "listnewsubgrup1") > 0) {
                ArrayList groups = DashboardHelper.loadMapList("listnewsubgrup1");
                AlertDialog.Builder builder = new AlertDialog.Builder(host);
                builder.setAdapter(new GroupListAdapter(host, groups), new PaymentGroupSelectListener(host));
                builder.show();
            }
        }
    }
}
