/*
 * Receives a pick from the transaction history service type dialog, keeps the chosen text in
 * selectedServiceType and shows it in serviceTypeField.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.Transactionhistory;

public final class TransactionHistoryItemListener implements DialogInterface.OnClickListener {
    public final Transactionhistory activity;
    public final ArrayAdapter adapter;

    public TransactionHistoryItemListener(Transactionhistory transactionhistory, ArrayAdapter arrayAdapter) {
        this.activity = transactionhistory;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The position from the dialog maps straight to the adapter entry, so the stored text is
        // exactly the row tapped.
        String str = (String) this.adapter.getItem(i);
        Transactionhistory activity = this.activity;
        activity.selectedServiceType = str;
        activity.serviceTypeField.setText(activity.selectedServiceType);
    }
}
