/*
 * Filters the customer list adapter by a search string on a background thread and hands the
 * matching rows back to the adapter on the UI thread. An empty string restores the full list.
 */
package app.ui2;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

public final class CustomerFilter extends Filter {
    public final CustomerListAdapter adapter;

    public CustomerFilter(CustomerListAdapter adapter) { this.adapter = adapter; }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String charString = constraint.toString();
        Object result;
        // The full list itself is returned, not a copy, so after an empty search filteredItems and
        // allItems are the same list again.
        if (charString.isEmpty()) { result = adapter.allItems; }
        else {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
            // Matches the name (case-insensitive), account number or user id
            for (HashMap<String, String> item : adapter.allItems) {
                // Only the name match ignores case; account number and user id must contain the
                // text exactly as typed, e.g. "ra" matches the name "RAIN" but not the user id
                // "RA7".
                if (item.get("name").toLowerCase().contains(charString.toLowerCase()) ||
                        item.get("account_no").contains(constraint) || item.get("userid").contains(constraint)) {
                    filteredList.add(item);
                }
            }
            result = filteredList;
        }
        FilterResults filterResults = new FilterResults();
        // filteredItems is left alone here. publishResults sets it on the UI thread and redraws.
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredItems = (ArrayList<HashMap<String, String>>) results.values;
        adapter.notifyDataSetChanged();
    }
}
