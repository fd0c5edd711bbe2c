/*
 * Filter that keeps the rows of adapter.items whose Pincode, Area, City or State value contains
 * the typed text, ignoring case, and publishes them as the adapter's filteredItems.
 */
package pincodes;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

// Filters pin code rows by pincode, area, city or state
public final class PinCodeFilter extends Filter {
    public final PinCodeAdapter adapter;

    public PinCodeFilter(PinCodeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        String charString = constraint.toString();
        FilterResults filterResults = new FilterResults();
        // Empty text returns the full items list itself, which undoes any earlier filter.
        if (charString.isEmpty()) {
            filterResults.values = adapter.items;
        } else {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
            for (HashMap<String, String> map : adapter.items) {
                // For example, typing del keeps a row whose City is New Delhi, since both sides
                // are lower-cased before the substring test.
                if (map.get("Pincode").toLowerCase().contains(charString.toLowerCase()) ||
                        map.get("Area").toLowerCase().contains(charString.toLowerCase()) ||
                        map.get("City").toLowerCase().contains(charString.toLowerCase()) ||
                        map.get("State").toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(map);
                }
            }
            filterResults.values = filteredList;
        }

        return filterResults;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // The shown list is replaced rather than edited, and notifyDataSetChanged redraws all
        // rows.
        adapter.filteredItems = (ArrayList<HashMap<String, String>>) results.values;
        adapter.notifyDataSetChanged();
    }
}
