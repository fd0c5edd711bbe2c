/*
 * Applies the option tapped in the order filter dialog: the label at that position becomes the
 * activity's blankNote and is shown in its select field.
 */
package app.spin.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.spin.SpinReportActivity;

public final class OrderItemClickListener implements DialogInterface.OnClickListener {
    public final SpinReportActivity activity;
    public final String filterType;
    public final ArrayAdapter adapter;

    public OrderItemClickListener(SpinReportActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        filterType = "order";
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // The position indexes the same adapter that filled the dialog, so it maps straight to
        // ALL, SUCCESS or FAILURE.
        String filterValue = (String) adapter.getItem(which);
        SpinReportActivity a = activity;
        a.blankNote = filterValue;

        if (filterType == "order") {
            a.selectField.setText(a.blankNote);
        }
    }
}
