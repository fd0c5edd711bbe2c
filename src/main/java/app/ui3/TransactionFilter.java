package app.ui3;

import android.annotation.SuppressLint;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Filters payment rows by a case-insensitive substring of txn_id, pay_status or mobile. For
 * example, "fail" matches pay_status "FAILED".
 */
public final class TransactionFilter extends Filter {
    public final PaymentReportAdapter owner;

    public TransactionFilter(PaymentReportAdapter paymentReportAdapter) {
        this.owner = paymentReportAdapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        // Filter runs this on a worker thread. owner.items is set here and again in publishResults
        // on the UI thread.
        String string = constraint.toString();
        // An empty query restores the full list by reference, not a copy.
        if (string.isEmpty()) {
            owner.items = owner.allItems;
        } else {
            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
            Iterator<HashMap<String,String>> it = owner.allItems.iterator();
            while (it.hasNext()) {
                HashMap<String, String> cdetails = it.next();
                // Every row must hold all three keys, since a missing one makes get return null
                // and this line throws.
                if (cdetails.get("txn_id").toLowerCase().contains(string.toLowerCase()) || cdetails.get("pay_status").toLowerCase().contains(string.toLowerCase()) || cdetails.get("mobile").toLowerCase().contains(string.toLowerCase())) {
                    arrayList.add(cdetails);
                }
                // Assigned inside the loop, so when allItems is empty, owner.items keeps its
                // previous list.
                owner.items = arrayList;
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = owner.items;
        return filterResults;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        PaymentReportAdapter paymentReportAdapter = owner;
        paymentReportAdapter.items = (ArrayList) filterResults.values;
        paymentReportAdapter.notifyDataSetChanged();
    }
}
