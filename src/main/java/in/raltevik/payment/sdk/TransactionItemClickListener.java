/*
 * Opens the detail screen for a tapped transaction row. The item at that position in the
 * fragment's transactionListAdapter is handed to HomeActivity.showTransactionDetail. The
 * fragment's activity must be a HomeActivity, or the cast throws ClassCastException.
 */
package in.raltevik.payment.sdk;

import android.view.View;
import android.widget.AdapterView;

public final class TransactionItemClickListener
implements AdapterView.OnItemClickListener {
    public final TransactionFragment listener;

    public TransactionItemClickListener(TransactionFragment listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        TransactionFragment listener = this.listener;
        ((HomeActivity)listener.getActivity()).showTransactionDetail(listener.transactionListAdapter.getItem(position));
    }
}
