/*
 * Filters the rows of TransferReportAdapter for a search box. performFiltering builds the result
 * off the main thread from adapter.items, giving the full list for an empty query and otherwise
 * the rows that matches accepts; publishResults then puts that list into adapter.visibleItems and
 * refreshes the view.
 */
package app.ui3;

import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapFilter extends Filter  {
    public final TransferReportAdapter adapter;
    public MapFilter(TransferReportAdapter self){
        this.adapter=self;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        String charString = constraint.toString();
        FilterResults filterResults = new FilterResults();
        if (charString.isEmpty()) {
            // The same list object as items is returned, not a copy, so after an empty query
            // visibleItems and items are one list.
            filterResults.values = adapter.items;
        }
        else {

            ArrayList<HashMap<String,String>> filteredList = new ArrayList<>();
            for (HashMap<String,String> androidVersion : adapter.items) {
                Log.d("values",androidVersion.values()+"");
                // A row matches if one of its values contains the query, ignoring case.
                // "abc" matches a value "abc", "abcd" or "ABC".
                if (matches(androidVersion, charString)) {
                    filteredList.add(androidVersion);
                }
            }
            filterResults.values = filteredList;
        }
        return filterResults;

    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.visibleItems = (ArrayList<HashMap<String, String>>) results.values;
        adapter.notifyDataSetChanged();
    }

    /**
     * The query is lowercased once; null values are skipped, so a row whose values are all null
     * never matches.
     */
    private static boolean matches(HashMap<String,String> row, String query) {
        String q = query.toLowerCase();
        for (String value : row.values()) {
            if (value != null && value.toLowerCase().contains(q)) {
                return true;
            }
        }
        return false;
    }
}
