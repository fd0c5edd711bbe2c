/*
 * Narrows the rows of a ReportAdapter by a search string. performFiltering builds the matching
 * list from allRows, and publishResults swaps that list into displayedRows and refreshes the view.
 * Android's Filter runs performFiltering on a worker thread and publishResults on the main thread.
 */
package app.pincode;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

public final class AddressFilter extends Filter {
    public final ReportAdapter adapter;

    public AddressFilter(ReportAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        Object values;
        // An empty query returns the full allRows list object itself, which restores the
        // unfiltered view.
        if (charString.isEmpty()) {
            values = adapter.allRows;
        } else {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
            for (HashMap<String, String> row : adapter.allRows) {
                // Case-insensitive substring match across five fields; for example, the query
                // "del" keeps a row whose City is "New Delhi". Evaluation stops at the first field
                // that matches, and a row missing a key that the check reaches throws
                // NullPointerException.
                if (row.get("Pincode").toLowerCase().contains(charString.toLowerCase()) || row.get("Area").toLowerCase().contains(charString.toLowerCase()) || row.get("State").toLowerCase().contains(charString.toLowerCase()) || row.get("Status").toLowerCase().contains(charString.toLowerCase()) || row.get("City").toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(row);
                }
            }
            values = filteredList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = values;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.displayedRows = (ArrayList<HashMap<String, String>>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
