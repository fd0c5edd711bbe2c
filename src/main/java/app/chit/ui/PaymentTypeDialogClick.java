/*
 * Opens a picker dialog that lists payment types for the transaction screen. The choice is handled
 * by DropdownItemClickListener, which is given the same adapter.
 */
package app.chit.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.chit.SSTransactionActivity;

import java.util.ArrayList;

public final class PaymentTypeDialogClick implements View.OnClickListener {
    public final SSTransactionActivity activity;

    public PaymentTypeDialogClick(SSTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList arrayList = new ArrayList();
        SSTransactionActivity transactionActivity = this.activity;
        // labels is replaced on every click, so it holds only PAYMENT instead of growing.
        transactionActivity.labels = arrayList;
        transactionActivity.labels.add("PAYMENT");
        ArrayAdapter arrayAdapter = new ArrayAdapter(transactionActivity, android.R.layout.simple_list_item_1);
        // The adapter is filled from labels in order, so each item position matches its index in
        // labels.
        for (int loop = 0; loop < transactionActivity.labels.size(); loop++) {
            arrayAdapter.add(transactionActivity.labels.get(loop));
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(transactionActivity);
        alertDialog.setAdapter(arrayAdapter, new DropdownItemClickListener(transactionActivity, arrayAdapter));
        alertDialog.show();
    }
}
