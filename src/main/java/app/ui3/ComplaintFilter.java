package app.ui3;

import android.widget.Filter;

import com.ixdenia.model.TransactionItem;

import java.util.ArrayList;

/**
 * Matches complaints whose txnId or description contains the query, ignoring case. A null
 * constraint throws.
 */
public final class ComplaintFilter extends Filter {
    public final ComplaintAdapter adapter;

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        String query = constraint.toString();
        // An empty query restores allItems.
        if (query.isEmpty()) {
            adapter.visibleItems = adapter.allItems;
        } else {
            ArrayList<TransactionItem> filteredList = new ArrayList<>();
            // A null txnId or description in any entry throws.
            for (TransactionItem item : adapter.allItems) {
                if (item.txnId.toLowerCase().contains(query.toLowerCase())
                        || item.description.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
                // The assignment happens only inside the loop, so an empty allItems keeps the
                // previous visibleItems.
                adapter.visibleItems = filteredList;
            }
        }
        FilterResults results = new FilterResults();
        results.values = adapter.visibleItems;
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
