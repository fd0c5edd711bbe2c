package app.ui3;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Filters login history by userid, date or useragent, ignoring case. performFiltering runs off the
 * UI thread, and a null constraint throws.
 */
public final class LoginHistoryFilter extends Filter {
    public final LoginHistoryAdapter adapter;

    public LoginHistoryFilter(LoginHistoryAdapter adapter) {
        super();
        this.adapter = adapter;

    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        String query = constraint.toString();
        // An empty query restores the full list.
        if (query.isEmpty()) {
            adapter.visibleItems = adapter.allItems;
        } else {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
            // Every entry needs non-null userid, date and useragent, or toLowerCase throws.
            for (HashMap<String, String> item : adapter.allItems) {
                if (item.get("userid").toLowerCase().contains(query.toLowerCase())
                        || item.get("date").toLowerCase().contains(query.toLowerCase())
                        || item.get("useragent").toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
                // The assignment runs inside the loop, so an empty allItems leaves the previous
                // visibleItems in place.
                adapter.visibleItems = filteredList;
            }
        }
        FilterResults results = new FilterResults();
        results.values = adapter.visibleItems;
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread and rebinds every row.
        adapter.visibleItems = (ArrayList<HashMap<String, String>>) results.values;
        adapter.notifyDataSetChanged();

    }


}
