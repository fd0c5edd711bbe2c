package listeners;

import android.view.View;

import in.raltevik.payment.sdk.Adapter.TransactionAdapter;

/**
 * Row click of a payment SDK list (R8 merged the SDK's row-click lambdas into this one class; the
 * number picks which). 1: a transaction menu row, which picks the transaction type from the row's
 * title and may start the payment.
 */
public final class SharedClickListener implements View.OnClickListener {
    public final int kind;
    public final TransactionAdapter adapter;
    public final TransactionAdapter.Holder holder;

    public SharedClickListener(int kind, TransactionAdapter adapter, TransactionAdapter.Holder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            TransactionAdapter.selectTransactionType(adapter, holder);
        }
    }
}
