/*
 * Dialog item listener for PaymentHistoryActivity that copies the tapped adapter item into the
 * activity's filterDateText and into its status input.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.PaymentHistoryActivity;

public final class PaymentOrderClickListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final PaymentHistoryActivity activity;
    public final String type;

    public PaymentOrderClickListener(PaymentHistoryActivity paymentHistoryActivity, ArrayAdapter arrayAdapter) {
        this.activity = paymentHistoryActivity;
        this.adapter = arrayAdapter;
        this.type = "order";
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped item, so the same position is read from the adapter.
        String str = (String) this.adapter.getItem(which);
        PaymentHistoryActivity paymentHistoryActivity = this.activity;
        paymentHistoryActivity.filterDateText = str;
        // type is always the literal "order", and equal Java string literals are the same interned
        // object, so this branch always runs.
        if (this.type == "order") {
            paymentHistoryActivity.statusInput.setText(paymentHistoryActivity.filterDateText);
        }
    }
}
