/*
 * Opens the detail for a tapped report row. The item at the tapped position in the fragment's
 * transactionListAdapter goes to the hosting HomeActivity's showTransactionDetail. The fragment
 * must be attached to a HomeActivity, or the cast throws.
 */
package in.raltevik.payment.sdk;

import android.view.View;
import android.widget.AdapterView;

public final class ReportItemClickListener
implements AdapterView.OnItemClickListener {
    public final ReportFragment listener;

    public ReportItemClickListener(ReportFragment listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ReportFragment listener = this.listener;
        ((HomeActivity)listener.getActivity()).showTransactionDetail(listener.transactionListAdapter.getItem(position));
    }
}
