/*
 * Opens a list dialog of three chit transaction types, LIMIT, PURCHASE and PAYMENT, and hands the
 * choice to ChitTypeSelectListener. The list is rebuilt on each tap and stored in the activity's
 * stringList, replacing earlier contents.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.ChitTransactionReport;

import java.util.ArrayList;

public final class TransactionTypeDialogListener implements View.OnClickListener {
    public final ChitTransactionReport activity;

   public TransactionTypeDialogListener(ChitTransactionReport activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.stringList = new ArrayList<>();
        ArrayList arrayList = activity.stringList;
        arrayList.add("LIMIT");
        arrayList.add("PURCHASE");
        arrayList.add("PAYMENT");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1);
        // The adapter is filled from stringList in order, so an index into the adapter matches the
        // same index in stringList.
        for (int i = 0; i < arrayList.size(); i++) {
            arrayAdapter.add((String) arrayList.get(i));
        }
        builder.setAdapter(arrayAdapter, new ChitTypeSelectListener(activity, arrayAdapter));
        builder.show();
    }
}
