package app.ui3;

import android.widget.Filter;

import com.ixdenia.model.ContactInfo;

import java.util.ArrayList;

/**
 * Custom filter for filtering a list of contacts based on city or state.
 * Used with MarginSettingsAdapter for filtering user input.
 */
public final class MarginFilter extends Filter {
    public final MarginSettingsAdapter adapter;

    public MarginFilter(MarginSettingsAdapter marginSettingsAdapter) {
        super();
        adapter = marginSettingsAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // A null query throws here. An empty query restores the full items list. Otherwise a
        // case-insensitive substring match is made against city or state, and both must be
        // non-null.
        String query = charSequence.toString();
        FilterResults results = new FilterResults();

        if (query.isEmpty()) {
            // If search query is empty, restore full list
            results.values = adapter.items;
        } else {
            ArrayList<ContactInfo> filteredList = new ArrayList<>();

            // Loop through each contact and match city or state containing the query
            for (ContactInfo item : adapter.items) {
                if (item.city.toLowerCase().contains(query.toLowerCase()) ||
                        item.state.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            results.values = filteredList;
        }

        return results;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The unchecked cast holds because performFiltering only ever stores an
        // ArrayList<ContactInfo>.
        adapter.displayedItems = (ArrayList<ContactInfo>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
