package in.raltevik.payment.sdk;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the detail of the tapped report row. The fragment's activity must be a HomeActivity, or
 * the cast throws.
 */
public final class ReportItemClickListener
implements AdapterView.OnItemClickListener {
    public final ReportFragment$8 listener;

    public ReportItemClickListener(ReportFragment$8 listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ReportFragment$8 listener = this.listener;
        ((HomeActivity)listener.this$0.getActivity()).showTransactionDetail(listener.this$0.transactionListAdapter.getItem(position));
    }
}
