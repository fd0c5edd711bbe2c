/*
 * Filters InvoiceHistoryAdapter rows by a typed query. performFiltering builds the matching list
 * from originalItems, and publishResults swaps it into the adapter's items and refreshes the list.
 * android.widget.Filter runs the first on a worker thread and the second on the UI thread.
 */
package app.ui3;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

public final class UserFilter extends Filter {
    public final InvoiceHistoryAdapter adapter;

    public UserFilter(InvoiceHistoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        FilterResults filterResults = new FilterResults();
        // An empty query points items back at originalItems itself, not a copy.
        if (charString.isEmpty()) {
            filterResults.values = adapter.originalItems;
        } else {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<HashMap<String, String>>();
            // A row matches when its userid, month or year contains the query, ignoring case; for
            // example "mar" keeps a row whose month is "March".
            for (HashMap<String, String> row : adapter.originalItems) {
                if (row.get("userid").toLowerCase().contains(charString.toLowerCase()) || row.get
                        ("month").toLowerCase().contains(charString.toLowerCase()) || row.get("year").toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(row);
                }
            }
            filterResults.values = filteredList;
        }

        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Replaces the adapter's visible list while originalItems stays untouched, so later
        // queries still search every row.
        adapter.items = (ArrayList <HashMap<String, String>>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
