/*
 * Filters an OrderHistoryAdapter's rows by a search string. performFiltering matches against
 * allItems, and publishResults puts the result into filteredItems and refreshes the list.
 */
package app.ui3;

import android.widget.Filter;

import com.ixdenia.model.ServiceRecord;

import java.util.ArrayList;

public final class OrderFilter extends Filter {
    public final OrderHistoryAdapter adapter;

    public OrderFilter(OrderHistoryAdapter orderHistoryAdapter) {
        this.adapter = orderHistoryAdapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        String charSequence2 = charSequence.toString();
        FilterResults filterResults = new FilterResults();
        OrderHistoryAdapter orderHistoryAdapter = this.adapter;
        // An empty query passes allItems itself back, so the adapter shows every row again.
        if (charSequence2.isEmpty()) {
            filterResults.values = orderHistoryAdapter.allItems;
        } else {
            ArrayList<ServiceRecord> arrayList = new ArrayList<>();
            for (ServiceRecord serviceRecord : orderHistoryAdapter.allItems) {
                // Case-insensitive substring match on any of four fields, e.g. "suc" matches
                // status "SUCCESS". A null field throws.
                if (serviceRecord.transactionId.toLowerCase().contains(charSequence2.toLowerCase()) || serviceRecord.status.toLowerCase().contains(charSequence2.toLowerCase()) || serviceRecord.number.toLowerCase().contains(charSequence2.toLowerCase()) || serviceRecord.provider.toLowerCase().contains(charSequence2.toLowerCase())) {
                    arrayList.add(serviceRecord);
                }
            }
            filterResults.values = arrayList;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Runs after filtering, on the UI thread, so the list swap and the refresh happen there.
        this.adapter.filteredItems = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
