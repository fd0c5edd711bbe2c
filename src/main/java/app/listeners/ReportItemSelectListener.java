/*
 * Stores the item picked from a credit-limit report list dialog on the activity and, for the order
 * type, shows it in the select field.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.CreditLimitReportActivity;

public final class ReportItemSelectListener implements DialogInterface.OnClickListener {
    public final CreditLimitReportActivity activity;
    public final ArrayAdapter adapter;
    public final String type;

    public ReportItemSelectListener(CreditLimitReportActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        // The constructor always sets type to the same literal, so the identity check below holds
        // and every pick is displayed.
        this.type = "order";
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String str = (String) this.adapter.getItem(which);
        CreditLimitReportActivity activity = this.activity;
        activity.pendingValue = str;
        if (this.type == "order") {
            activity.selectField.setText(activity.pendingValue);
        }
    }
}
