/*
 * Filter that narrows ProviderAdapter's display list by a case-insensitive substring match on each
 * provider's name. An empty query restores the full list. publishResults swaps in the result as
 * the adapter's items and redraws.
 */
package app.axis.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Filters provider list based on user query.
 * Matches provider names with query string and updates list.
 *
 * @see app.axis.ui.ProviderAdapter
 */
public final class ProviderFilter extends Filter {

    public final ProviderAdapter adapter;

    public ProviderFilter(ProviderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        String charString = charSequence.toString();
        // An empty query returns allItems itself, not a copy, so items and allItems become the
        // same object again.
        if (charString.isEmpty()) {
            filterResults.values = adapter.allItems;
        } else {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
            for (HashMap<String, String> item : adapter.allItems) {
                // Both sides are lower-cased before matching, so the query "pow" matches the name
                // "City Power".
                if (item.get("name").toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            filterResults.values = filteredList;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Only items is replaced; allItems keeps every provider for the next query.
        adapter.items = (ArrayList<HashMap<String, String>>) filterResults.values;
        adapter.notifyDataSetChanged();
    }

}
