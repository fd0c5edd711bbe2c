package app.gallery.tabs;

import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Filters the adapter's rows by a query matched as a substring of the "pname", "text" or "date"
 * field of each row.
 */
public final class RecordFilter extends Filter {
    public final GalleryAdapter adapter;

    public RecordFilter(GalleryAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        String query = charSequence.toString();
        // An empty query restores the full list by sharing the adapter's items list itself, not a
        // copy.
        if (query.isEmpty()) {
            this.adapter.filteredItems = this.adapter.items;
        } else {
            ArrayList arrayList = new ArrayList();

            for (HashMap hashMap : this.adapter.items) {
                // Only the query is lowercased; the stored field values are compared as they are.
                if (((String) hashMap.get("pname")).contains(query.toLowerCase()) || ((String) hashMap.get("text")).contains(query.toLowerCase()) || ((String) hashMap.get("date")).contains(query.toLowerCase())) {
                    Log.d("filter", "");
                    arrayList.add(hashMap);
                }

                this.adapter.filteredItems = arrayList;
            }
        }

        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = this.adapter.filteredItems;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // The results replace filteredItems, and the list is redrawn.
        this.adapter.filteredItems = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
