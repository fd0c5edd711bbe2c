/*
 * Stores the label tapped in a dialog list as the payout report's statusFilter and shows it in
 * statusSelector. The adapter items must be Strings, or the cast throws ClassCastException.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.PayoutReportActivity;

public final class PayoutReportItemListener implements DialogInterface.OnClickListener {
    public final PayoutReportActivity activity;
    public final ArrayAdapter adapter;
    public PayoutReportItemListener(PayoutReportActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        CharSequence items = (String) adapter.getItem(which);
        activity.statusFilter  = (String) items;
        activity.statusSelector.setText(activity.statusFilter);
    }
}
