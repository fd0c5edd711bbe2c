/*
 * List-dialog handler for the collection report filter that stores the tapped entry in the
 * activity's filterText and shows it in statusSpinner.
 */
package app.support.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.customersupport.CollectionReportActivity;

public final class ItemSelectListener implements DialogInterface.OnClickListener {
    public final CollectionReportActivity activity;
    public final ArrayAdapter adapter;

    public ItemSelectListener(CollectionReportActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row index; the cast throws ClassCastException if the adapter holds
        // non-String items.
        String strName = (String) adapter.getItem(which);
        activity.filterText = strName;
        activity.statusSpinner.setText(activity.filterText);
    }
}
