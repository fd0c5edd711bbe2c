/*
 * Filters the adapter's rows by a text query. An empty query returns items as it is; otherwise a
 * row is kept when its pname, text or date contains the query. performFiltering builds the result,
 * and publishResults stores it in the adapter's filteredItems and refreshes the list.
 */
package app.gallery.tabs;

import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

public final class RecordFilter extends Filter {
    public final GalleryAdapter adapter;

    public RecordFilter(GalleryAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Android's Filter calls this off the main thread. Example: the query Jan keeps a row whose
     * date is 12 jan.
     */
    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        String query = charSequence.toString();
        Object values;
        if (query.isEmpty()) {
            // The unfiltered path hands back the same list object, not a copy.
            values = this.adapter.items;
        } else {
            ArrayList arrayList = new ArrayList();

            for (HashMap hashMap : this.adapter.items) {
                // Both the query and the stored field values are lowercased before comparing.
                if (((String) hashMap.get("pname")).toLowerCase().contains(query.toLowerCase()) || ((String) hashMap.get("text")).toLowerCase().contains(query.toLowerCase()) || ((String) hashMap.get("date")).toLowerCase().contains(query.toLowerCase())) {
                    Log.d("filter", "");
                    arrayList.add(hashMap);
                }
            }

            values = arrayList;
        }

        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = values;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        this.adapter.filteredItems = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
