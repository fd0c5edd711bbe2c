/*
 * Filters the adapter's full row list by a search string and hands the result back as the
 * adapter's visible rows. Android's Filter calls performFiltering off the main thread to build the
 * list from adapter.items, then calls publishResults on the main thread to store it in
 * adapter.rows and redraw. An empty search returns items itself, so rows and items are then the
 * same list.
 */
package app.loans.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Filter for loan report items based on search text
 */
public final class LoanFilter extends Filter {

    public final SloansReportAdapter adapter;

    public LoanFilter(SloansReportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String searchString = charSequence.toString();
        Object result;
        // An empty search skips matching entirely.
        if (searchString.isEmpty()) {
            result = adapter.items;
        } else {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
            for (HashMap<String, String> row : adapter.items) {
                // A row matches when any of seven fields contains the search text, ignoring case;
                // searching pen matches a status of PENDING. Each row needs all seven keys with
                // non-null values, because each value is lowercased without a check.
                if (row.get("userid").toLowerCase().
                        contains(searchString.toLowerCase())
                        || row.get("firstName").toLowerCase().
                        contains(searchString.toLowerCase())
                        || row.get("lastName").toLowerCase().
                        contains(searchString.toLowerCase())
                        || row.get("txnid").toLowerCase().
                        contains(searchString.toLowerCase())
                        || row.get("mobile").toLowerCase().
                        contains(searchString.toLowerCase())
                        || row.get("status").toLowerCase().
                        contains(searchString.toLowerCase())
                        || row.get("loanType").toLowerCase().
                        contains(searchString.toLowerCase())) {
                    filteredList.add(row);
                }
            }
            result = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The cast holds because performFiltering only stores lists of row maps in values.
        adapter.rows = (ArrayList<HashMap<String, String>>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
