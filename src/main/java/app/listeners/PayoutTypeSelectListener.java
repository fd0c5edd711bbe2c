/*
 * Stores the item picked in a dialog list as the payout report's status filter and shows it on the
 * selector view.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.PayoutReportActivity;

public final class PayoutTypeSelectListener implements DialogInterface.OnClickListener {
    public final PayoutReportActivity activity;
    public final ArrayAdapter adapter;

    public PayoutTypeSelectListener(PayoutReportActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String selected = (String) adapter.getItem(which);
        activity.statusFilter = selected;
        activity.aepsTypeSelector.setText(activity.statusFilter);
    }
}
