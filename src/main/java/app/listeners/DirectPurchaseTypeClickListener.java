/*
 * Dialog item handler for the type list. It stores the chosen label in dateCache, shows it in the
 * dropdown field and sets the numeric typeId from it.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.DirectPurchaseReportActivity;

/**
 * Fired when user taps an item in the type dropdown of DirectPurchaseReportActivity.
 */
public final class DirectPurchaseTypeClickListener implements DialogInterface.OnClickListener {

    public final DirectPurchaseReportActivity activity;
    public final ArrayAdapter adapter;

    public DirectPurchaseTypeClickListener(DirectPurchaseReportActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selected = (String) adapter.getItem(which);
        activity.dateCache = selected;
        activity.dropdownField.setText(activity.dateCache);
        // typeId is 1 only for the exact, case-sensitive label "Direct Sub Accounts"; any other
        // item gives 2.
        activity.typeId = activity.dateCache.equals("Direct Sub Accounts") ? 1 : 2;
    }
}
