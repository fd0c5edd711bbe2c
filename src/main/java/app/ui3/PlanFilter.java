/*
 * Search filter for SecondaryBalanceAdapter. It matches the query against five columns of each row
 * map in host.items, publishes the matches into host.rows and then refreshes the adapter.
 */
package app.ui3;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlanFilter extends Filter {
    public final SecondaryBalanceAdapter host;

    public PlanFilter(SecondaryBalanceAdapter host) {
        this.host = host;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        Object result;
        // An empty query returns host.items itself, so rows and items then share one list.
        if (charString.isEmpty()) {
            result = this.host.items;
        } else {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
            for (HashMap<String, String> row : this.host.items) {
                // Case-insensitive substring match on userid, old_slab, new_slab, month and name;
                // a row is kept if any one of them hits, e.g. "mar" keeps a row whose month is
                // "March". Every row needs all five keys, since a missing key yields null here.
                if (row.get("userid").toLowerCase().contains(charString.toLowerCase())
                        || row.get("old_slab").toLowerCase().contains(charString.toLowerCase())
                        || row.get("new_slab").toLowerCase().contains(charString.toLowerCase())
                        || row.get("month").toLowerCase().contains(charString.toLowerCase())
                        || row.get("name").toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(row);
                }
            }
            result = filteredList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // Runs on the UI thread; both branches of performFiltering put an ArrayList in values for
        // this cast.
        this.host.rows = (ArrayList) filterResults.values;
        this.host.notifyDataSetChanged();
    }
}
