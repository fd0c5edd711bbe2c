/*
 * Search filter for ServiceListAdapter. performFiltering keeps the items whose name or mobile
 * contains the query regardless of case, and an empty query yields the whole items list;
 * publishResults then makes that list the adapter's filteredItems and redraws.
 */
package app.customers;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ServiceSearchFilter extends Filter {
    public final ServiceListAdapter adapter;

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        String query = constraint.toString();
        boolean empty = query.isEmpty();
        ServiceListAdapter adapter = this.adapter;
        Filter.FilterResults results = new Filter.FilterResults();
        if (empty) {
            results.values = adapter.items;
        } else {
            ArrayList<CustomerItem> matches = new ArrayList<>();
            results.values = matches;
            Iterator<CustomerItem> iterator = adapter.items.iterator();
            // The result list is set before iterating, so an empty source list gives an empty result
            while (true) {
                if (iterator.hasNext()) {
                    CustomerItem item = iterator.next();
                    // Both sides are lower-cased before the check, so the query "LP" matches the
                    // name "Alpha" because "alpha" contains "lp"; a match on either field is
                    // enough.
                    if (item.name.toLowerCase().contains(query.toLowerCase()) || item.mobile.toLowerCase().contains(query.toLowerCase())) {
                        matches.add(item);
                    }
                } else {
                    break;
                }
            }
        }
        // performFiltering runs off the main thread and leaves filteredItems alone. publishResults
        // assigns it on the main thread.
        return results;
    }

    public ServiceSearchFilter(ServiceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // Both branches of performFiltering store an ArrayList of CustomerItem in values, which is
        // what this cast relies on.
        ArrayList<CustomerItem> values = (ArrayList<CustomerItem>) results.values;
        ServiceListAdapter adapter = this.adapter;
        adapter.filteredItems = values;
        adapter.notifyDataSetChanged();
    }
}
