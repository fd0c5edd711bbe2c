/*
 * On each click, rebuilds PurchaseReportActivity.filterValues with eight fixed transaction-type
 * labels and shows them in a list dialog. The selection is handled by a PurchaseTypeSelectListener
 * given the activity and the adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.PurchaseReportActivity;

import java.util.ArrayList;

public final class PurchaseReportClickListener implements View.OnClickListener {

    public final PurchaseReportActivity activity;

    public PurchaseReportClickListener(PurchaseReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> arrayList = new ArrayList<>();
        PurchaseReportActivity activity = this.activity;
        // A fresh list replaces filterValues on every click, so repeated clicks never duplicate
        // the labels. The field and the local arrayList are the same object, which is why the
        // first add can go through either.
        activity.filterValues = arrayList;
        arrayList.add("ADMIN PAYMENT");
        activity.filterValues.add("DEPOSIT");
        activity.filterValues.add("INCENTIVE");
        activity.filterValues.add("PAYOUT");
        activity.filterValues.add("TOPUP");
        activity.filterValues.add("ADMIN DEBIT");
        activity.filterValues.add("REFUND");
        activity.filterValues.add("REVERSAL");
        ArrayList<String> filterValues = activity.filterValues;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The adapter holds the labels in filterValues order, so a position picked in the dialog
        // indexes the same label in filterValues.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < filterValues.size(); i++) {
            String value = filterValues.get(i);
            arrayAdapter.add(value);
        }
        builder.setAdapter(arrayAdapter, new PurchaseTypeSelectListener(activity, arrayAdapter));
        builder.show();
    }
}
