/*
 * Filters the login history adapter with a case-insensitive substring match on each entry's
 * "userid", "date" or "useragent", then swaps the adapter's visible list and redraws it.
 */
package app.ui3;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

public final class LoginHistoryFilter extends Filter {
    public final LoginHistoryAdapter adapter;

    public LoginHistoryFilter(LoginHistoryAdapter adapter) {
        super();
        this.adapter = adapter;

    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        // A null constraint throws here; an empty one returns allItems itself as the result.
        String query = constraint.toString();
        FilterResults results = new FilterResults();
        if (query.isEmpty()) {
            results.values = adapter.allItems;
        } else {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
            for (HashMap<String, String> item : adapter.allItems) {
                // Every entry needs all three keys that are checked, since a missing one gives
                // null and toLowerCase throws. For example, the query "Chrome" matches a user
                // agent that contains "chrome".
                if (item.get("userid").toLowerCase().contains(query.toLowerCase())
                        || item.get("date").toLowerCase().contains(query.toLowerCase())
                        || item.get("useragent").toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            results.values = filteredList;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // Only visibleItems is replaced; allItems stays whole, so a later empty query brings back
        // every entry.
        adapter.visibleItems = (ArrayList<HashMap<String, String>>) results.values;
        adapter.notifyDataSetChanged();

    }


}
