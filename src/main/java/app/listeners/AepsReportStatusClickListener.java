/*
 * Builds the status filter dialog for the report activity, offering ALL, SUCCESS and FAILURE. On
 * each click a new list replaces the activity's pendingKeys and is copied into an ArrayAdapter,
 * and the dialog passes that adapter to DialogItemSelectListener, which handles the row the user
 * taps.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.AepsReportDupActiviity;

import java.util.ArrayList;

public final class AepsReportStatusClickListener implements View.OnClickListener {
    public final AepsReportDupActiviity activity;

    @Override
    public final void onClick(View view) {
        final ArrayList<String> arrayList = new ArrayList<String>();

        final AepsReportDupActiviity activity = this.activity;
        // The list is attached to the activity before it is filled, so the adds made through
        // activity.pendingKeys go into this same list. Building a new list on each click means
        // repeated taps never stack the three entries.
        activity.pendingKeys = arrayList;
        arrayList.add("ALL");
        activity.pendingKeys.add("SUCCESS");
        activity.pendingKeys.add("FAILURE");

        final ArrayList list = activity.pendingKeys;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1);
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            final String item = (String) list.get(i);
            arrayAdapter.add(item);
        }
        builder.setAdapter(arrayAdapter, new DialogItemSelectListener(activity, arrayAdapter));
        builder.show();
    }

    public AepsReportStatusClickListener(AepsReportDupActiviity aepsReportDupActiviity) {
        this.activity = aepsReportDupActiviity;
    }
}
