package app.ui3;

import android.widget.Filter;

import com.ixdenia.model.TransactionItem;

import java.util.ArrayList;

/**
 * Matches complaints whose txnId or description contains the query, ignoring case. A null
 * constraint throws; a complaint without a description is matched on its txnId alone.
 */
public final class ComplaintFilter extends Filter {
    public final ComplaintAdapter adapter;

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        String query = constraint.toString();
        FilterResults results = new FilterResults();
        // An empty query restores allItems.
        if (query.isEmpty()) {
            results.values = adapter.allItems;
        } else {
            ArrayList<TransactionItem> filteredList = new ArrayList<>();
            // A null txnId in any entry throws.
            for (TransactionItem item : adapter.allItems) {
                if (item.txnId.toLowerCase().contains(query.toLowerCase())
                        || item.description != null && item.description.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            results.values = filteredList;
        }
        return results;
    }

    public ComplaintFilter(ComplaintAdapter adapter) {
        super();
        this.adapter = adapter;

    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread and rebinds every row.
        adapter.visibleItems = (ArrayList<TransactionItem>) results.values;
        adapter.notifyDataSetChanged();
    }

}
