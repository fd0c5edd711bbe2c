/*
 * On click, loads the list stored under "status_data" and shows it as a single-column AlertDialog
 * list. The selection goes to StatusSelectListener with the same adapter, so the tapped index maps
 * back to the text that was shown.
 */
package lead;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.lead.LeadTabActivity;

import java.util.ArrayList;

import app.prefs.DashboardHelper;

public final class StatusListClickListener implements View.OnClickListener {
    public final LeadTabActivity activity;

    public StatusListClickListener(LeadTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LeadTabActivity activity = this.activity;
        ArrayList statusList = DashboardHelper.loadActivityListAlt(activity, "status_data");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < statusList.size(); i++) {
            // Each entry is cast to String, so a non-string entry would throw ClassCastException
            // before the dialog appears.
            adapter.add((String) statusList.get(i));
        }
        builder.setAdapter(adapter, new StatusSelectListener(activity, adapter));
        builder.show();
    }
}
