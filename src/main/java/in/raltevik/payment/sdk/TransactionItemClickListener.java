package in.raltevik.payment.sdk;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the detail of the tapped transaction. The position must match transactionListAdapter's
 * item order.
 */
public final class TransactionItemClickListener
implements AdapterView.OnItemClickListener {
    public final TransactionFragment$6 listener;

    public TransactionItemClickListener(TransactionFragment$6 listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        TransactionFragment$6 listener = this.listener;
        ((HomeActivity)listener.this$0.getActivity()).showTransactionDetail(listener.this$0.transactionListAdapter.getItem(position));
    }
}
