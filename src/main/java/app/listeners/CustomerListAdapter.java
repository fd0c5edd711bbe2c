package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.AepsReportDupActiviity;

/**
 * AEPS report type picked in the list dialog: the chosen label goes into the type field, which
 * the filter button maps to its code.
 */
public final class CustomerListAdapter implements DialogInterface.OnClickListener {
    public final AepsReportDupActiviity activity;
    public final ArrayAdapter adapter;

    public CustomerListAdapter(AepsReportDupActiviity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String label = (String) adapter.getItem(which);
        activity.aepsTypeField.setText(label);
    }
}
