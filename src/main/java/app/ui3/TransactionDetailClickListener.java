/*
 * Opens SeperateTransactionhistory for one transaction row, copying the ServiceRecord captured
 * when the listener was built into intent extras. Because the record is captured rather than
 * looked up by position, the tap shows that row's data even if the list has changed since.
 */
package app.ui3;

import android.content.Intent;
import android.view.View;

import app.listeners.SessionStore;

import com.ixdenia.SeperateTransactionhistory;
import com.ixdenia.model.ServiceRecord;

public final class TransactionDetailClickListener implements View.OnClickListener {
    public final TransactionListAdapter adapter;
    public final ServiceRecord transaction;

    public TransactionDetailClickListener(TransactionListAdapter adapter, ServiceRecord transaction) {
        this.adapter = adapter;
        this.transaction = transaction;
    }

    @Override
    public final void onClick(View v) {
        SessionStore session = SessionStore.getInstance();
        ServiceRecord record = this.transaction;
        String serviceType = record.serviceType;
        session.getClass();
        TransactionListAdapter adapter = this.adapter;
        // Some extra keys differ from the field names: imageUrl goes under "opcode", operatorId
        // under "opid" and requestDate under "reqdate", and "moeny" carries the constant "money".
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the screen.
        adapter.context.startActivity(
                new Intent(adapter.context, SeperateTransactionhistory.class)
                        .putExtra("transid", record.txnId)
                        .putExtra("orderstatus", record.status)
                        .putExtra("orderamt", record.amount)
                        .putExtra("chargedamt", record.chargedAmount)
                        .putExtra("openingbal", record.openingBalance)
                        .putExtra("reqdate", record.requestDate)
                        .putExtra("service", record.service)
                        .putExtra("servicetype", record.serviceType)
                        .putExtra("category", record.category)
                        .putExtra("opid", record.operatorId)
                        .putExtra("accountno", record.account)
                        .putExtra("error_description", record.errorDescription)
                        .putExtra("optional1", record.optional1)
                        .putExtra("optional3", record.optional3)
                        .putExtra("id", record.id)
                        .putExtra("opcode", record.imageUrl)
                        .putExtra("moeny", "money")
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }
}
