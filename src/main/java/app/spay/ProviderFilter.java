/*
 * Filters provider rows by a case-insensitive substring match on service_type. performFiltering
 * builds the matching list, and publishResults installs it as the adapter's shown list and redraws
 * the grid. An empty query restores the full list object itself rather than a copy.
 */
package app.spay;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProviderFilter extends Filter {
    public final ProviderAdapter adapter;

    public ProviderFilter(ProviderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        String query = constraint.toString();
        FilterResults results = new FilterResults();
        if (query.isEmpty()) {
            results.values = adapter.allItems;
        } else {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
            for (HashMap<String, String> item : adapter.allItems) {
                // Both sides are lowercased, so the query pay matches Spay Data. A row without
                // service_type throws NullPointerException here.
                String serviceType = item.get("service_type").toLowerCase();
                if (serviceType.contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            results.values = filteredList;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // Unchecked cast; both branches of performFiltering store an ArrayList of string maps.
        adapter.filteredItems = (ArrayList<HashMap<String, String>>) results.values;
        adapter.notifyDataSetChanged();
    }
}
