package app.customers;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Case-insensitive substring filter over name or mobile. For example, "ab" matches the name "Abc".
 */
public final class ServiceSearchFilter extends Filter {
    public final ServiceListAdapter adapter;

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        // constraint must not be null, and each item needs a non-null name and mobile.
        String query = constraint.toString();
        boolean empty = query.isEmpty();
        ServiceListAdapter adapter = this.adapter;
        if (empty) {
            // An empty query shares the items list itself, not a copy.
            adapter.filteredItems = adapter.items;
        } else {
            ArrayList<CustomerItem> matches = new ArrayList<>();
            Iterator<CustomerItem> iterator = adapter.items.iterator();
            // The result is only reassigned while iterating, so an empty source list keeps the previous one
            while (true) {
                if (iterator.hasNext()) {
                    CustomerItem item = iterator.next();
                    if (item.name.toLowerCase().contains(query.toLowerCase()) || item.mobile.toLowerCase().contains(query.toLowerCase())) {
                        matches.add(item);
                    }
                    adapter.filteredItems = matches;
                } else {
                    break;
                }
            }
        }
        // performFiltering runs off the main thread yet also assigns filteredItems. publishResults
        // then assigns it again on the main thread.
        Filter.FilterResults results = new Filter.FilterResults();
        results.values = adapter.filteredItems;
        return results;
    }

    public ServiceSearchFilter(ServiceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        ArrayList<CustomerItem> values = (ArrayList<CustomerItem>) results.values;
        ServiceListAdapter adapter = this.adapter;
        adapter.filteredItems = values;
        adapter.notifyDataSetChanged();
    }
}
