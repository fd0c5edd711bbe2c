/*
 * Dialog item handler that stores the chosen type string on the activity as pendingSearch and
 * shows it in the activity's typeField.
 */
package app.creditreport;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.paidcreditreport.PaidStockLimitReportActivity;

public final class TypeItemClickListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final PaidStockLimitReportActivity activity;

    /**
     * Always "order", set in the constructor.
     */
    public final String mode;

    public TypeItemClickListener(PaidStockLimitReportActivity activity, ArrayAdapter aa) {
        this.activity = activity;
        this.adapter = aa;
        mode = "order";
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // item is the clicked row index, and the adapter turns it back into its text, such as
        // "PURCHASE" for row 1.
        String pending = (String) this.adapter.getItem(item);
        activity.pendingSearch = pending;
        // Both sides are the same string literal, which Java interns, so this branch always runs.
        if (mode == "order") {
            activity.typeField.setText(activity.pendingSearch);
        }
    }
}
