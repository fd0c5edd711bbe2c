/*
 * Filters the customer list for search. An empty query restores the full list; any other query
 * keeps the rows whose name or mobile contains it, ignoring case. performFiltering always starts
 * from the adapter's full customers list. publishResults swaps the result into filteredCustomers,
 * which the adapter counts and binds from, then redraws.
 */
package app.customers;

import android.widget.Filter;

import java.util.ArrayList;

public final class CustomerFilter
extends Filter {
    private final CustomerListAdapter adapter;

    public CustomerFilter(CustomerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        String query = constraint.toString();
        Object result;
        if (query.isEmpty()) {
            // The full list itself is returned, not a copy, so filteredCustomers and customers
            // become the same list object again.
            result = this.adapter.customers;
        } else {
            ArrayList m = new ArrayList();
            for (CustomerItem row : this.adapter.customers) {
                // Both sides are lowercased, so the query "ab" matches a name "XAB1" or a mobile
                // containing "ab".
                if (row.name.toLowerCase().contains(query.toLowerCase()) || row.mobile.toLowerCase().contains(query.toLowerCase())) {
                    m.add(row);
                }
            }
            result = m;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        this.adapter.filteredCustomers = (ArrayList)results.values;
        this.adapter.notifyDataSetChanged();
    }
}
