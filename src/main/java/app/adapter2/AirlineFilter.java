/*
 * Filters the adapter's full flight list by airline name and swaps the result into the adapter.
 * Android's Filter runs performFiltering off the main thread and then publishResults on it, which
 * replaces adapter.items and refreshes the list.
 */
package app.adapter2;

import android.widget.Filter;

import com.ixdenia.Flight.Model.FlightListItems;

import java.util.ArrayList;

public final class AirlineFilter extends Filter {
    public final FlightListAdapter2 adapter;

    public AirlineFilter(FlightListAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        CharSequence charSequence = constraint;
        String charString = charSequence.toString();
        Object result;
        // An empty query hands back allItems itself, so clearing the text restores every flight.
        if (charString.isEmpty()) {
            result = this.adapter.allItems;
        } else {
            ArrayList<FlightListItems> filteredList = new ArrayList<>();
            for (FlightListItems seat : this.adapter.allItems) {
                // Case-insensitive substring match on the first category's airline name only; an
                // item with no categories makes get(0) throw.
                if (seat.getCategories().get(0).getAirlineName().toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(seat);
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
        this.adapter.items = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
