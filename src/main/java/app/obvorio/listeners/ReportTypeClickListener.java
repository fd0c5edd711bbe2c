/*
 * Opens a list dialog of the three report types LIMIT, PURCHASE and PAYMENT; the tapped entry is
 * passed to ItemSelectListener, which writes it into the activity's selectField.
 */
package app.obvorio.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.obvorio.StocklimitReportActivity;

import java.util.ArrayList;

public final class ReportTypeClickListener implements View.OnClickListener {
    final StocklimitReportActivity activity;

    public ReportTypeClickListener(StocklimitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StocklimitReportActivity activity = this.activity;
        // activity.labels is replaced on every click, so repeated taps never pile up duplicate
        // entries; tapping the second row, for example, hands position 1 and so "PURCHASE" to the
        // listener.
        activity.labels = new ArrayList();
        activity.labels.add("LIMIT");
        activity.labels.add("PURCHASE");
        activity.labels.add("PAYMENT");
        ArrayList<String> list = activity.labels;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < list.size(); i++) {
            adapter.add(list.get(i));
        }
        builder.setAdapter(adapter, new ItemSelectListener(activity, adapter));
        builder.show();
    }
}
