/*
 * Records the pay type picked from a dialog list on the purchase report and shows it in the select
 * field.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.PurchaseReportActivity;

public final class PurchaseTypeSelectListener implements DialogInterface.OnClickListener {
    public final PurchaseReportActivity activity;
    public final ArrayAdapter adapter;
    public final String mode;

    public PurchaseTypeSelectListener(PurchaseReportActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        // mode is always the literal "order", and string literals are interned, so the identity
        // check in onClick holds and the pick is always shown.
        this.mode = "order";
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String selected = (String) adapter.getItem(which);
        activity.payType = selected;
        String s = mode;
        if (s == "order") {
            activity.selectField.setText(activity.payType);
        }
    }
}
