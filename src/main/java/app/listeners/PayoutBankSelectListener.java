/*
 * Dialog item listener for the payout report: it takes the string at the clicked position of the
 * adapter, stores it in the activity's contestFilter and shows it in contestSelector.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.PayoutReportActivity;

public final class PayoutBankSelectListener implements DialogInterface.OnClickListener {

    public final PayoutReportActivity activity;

    public final ArrayAdapter adapter;

    public PayoutBankSelectListener(PayoutReportActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the clicked position in the list; the cast requires the adapter to hold
        // Strings.
        final String strName = (String) adapter.getItem(which);
        activity.contestFilter = strName;
        // The view shows the stored field, so the text on screen and contestFilter always hold the
        // same value.
        activity.contestSelector.setText(activity.contestFilter);
    }
}
