package app.ui3;

import android.widget.Filter;

import com.ixdenia.model.ServiceRecord;

import java.util.ArrayList;

/**
 * Narrows allItems to rows whose trans id, order status, account number or service contains the
 * constraint, ignoring case.
 */
public final class TransactionFilter extends Filter {

    public final TransactionHistoryAdapter adapter;

    public TransactionFilter(TransactionHistoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // constraint must be non-null. An empty string restores the full list.
        String charString = constraint.toString();
        if (charString.isEmpty()) {
            adapter.items = adapter.allItems;
        } else {
            ArrayList<ServiceRecord> filteredVr = new ArrayList<>();
            for (ServiceRecord currentRow : adapter.allItems) {
                // All four fields must be non-null, or toLowerCase throws.
                if (currentRow.transId.toLowerCase()
                        .contains(charString.toLowerCase()) ||
                        currentRow.orderStatus.toLowerCase()
                                .contains(charString.toLowerCase()) ||
                        currentRow.accountNo.toLowerCase()
                                .contains(charString.toLowerCase()) ||
                        currentRow.service.toLowerCase()
                                .contains(charString.toLowerCase())) {
                    filteredVr.add(currentRow);
                }
                adapter.items = filteredVr;
            }
        }

        FilterResults filterResults = new FilterResults();
        // Carries the list already assigned to items.
        filterResults.values = adapter.items;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the main thread. notifyDataSetChanged rebinds every visible row.
        adapter.items = (ArrayList<ServiceRecord>) results.values;
        adapter.notifyDataSetChanged();
    }
}
