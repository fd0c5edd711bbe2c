/*
 * Shows a picker dialog listing the activity's ServiceTypeArrayList entries in their stored order.
 * The choice is handled by BookingTypeListener, which gets the activity and the same adapter that
 * fills the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.BookingReportActivity;

import java.util.ArrayList;

public final class BookingStatusClickListener implements View.OnClickListener {
    public final BookingReportActivity activity;

    public BookingStatusClickListener(BookingReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception is caught and printed, so a null ServiceTypeArrayList shows no dialog and
        // does not crash the click.
        try {
            BookingReportActivity parent = activity;
            ArrayList<String> filterList = parent.ServiceTypeArrayList;
            AlertDialog.Builder builder = new AlertDialog.Builder(parent);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(parent, android.R.layout.simple_list_item_1);
            for (int i = 0; i < filterList.size(); i++) {
                adapter.add(filterList.get(i));
            }
            // An empty list still shows a dialog, just with no rows to choose.
            builder.setAdapter(adapter, new BookingTypeListener(parent, adapter));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
