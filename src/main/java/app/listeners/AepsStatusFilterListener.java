/*
 * Opens a list dialog of status choices for the AEPS report and hands the chosen item to
 * AepsReportItemListener together with the same adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.AepsReportActivity;

import java.util.ArrayList;

public final class AepsStatusFilterListener implements View.OnClickListener {
    public final AepsReportActivity activity;

    public AepsStatusFilterListener(AepsReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> statusList = new ArrayList<>();
        AepsReportActivity activity = this.activity;
        // A new list replaces stringList on each click, so repeated clicks show the three entries
        // ALL, SUCCESS and FAILURE instead of piling up duplicates.
        activity.stringList = statusList;
        statusList.add("ALL");
        activity.stringList.add("SUCCESS");
        activity.stringList.add("FAILURE");
        ArrayList<String> statusList2 = activity.stringList;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < statusList2.size(); i++) {
            String status = statusList2.get(i);
            adapter.add(status);
        }
        builder.setAdapter(adapter, new AepsReportItemListener(activity, adapter));
        builder.show();
    }
}
