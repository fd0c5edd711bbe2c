/*
 * Filters the poster adapter's rows by a case-insensitive substring match on Userid, Name or
 * Parent, and an empty query restores the full original list. The result replaces the adapter's
 * items and triggers a full refresh.
 */
package app.poster.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

public final class PosterFilter extends Filter {
    public final PosterDataAdapter owner;

    public PosterFilter(PosterDataAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        String search = constraint.toString();
        Filter.FilterResults results = new Filter.FilterResults();

        if (search.isEmpty()) {
            // The original list itself is returned, not a copy, so items and originalItems then
            // refer to one list.
            results.values = owner.originalItems;
        } else {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();

            for (HashMap<String, String> row : owner.originalItems) {
                // Both sides are lowercased, so the query "AB" matches a Userid "xab12"; a row
                // whose Userid, Name or Parent is null would throw here.
                if (row.get("Userid").toLowerCase().contains(search.toLowerCase())
                        || row.get("Name").toLowerCase().contains(search.toLowerCase())
                        || row.get("Parent").toLowerCase().contains(search.toLowerCase())) {
                    filteredList.add(row);
                }
            }
            results.values = filteredList;
        }

        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        owner.items = (ArrayList<HashMap<String, String>>) results.values;
        owner.notifyDataSetChanged();
    }
}
