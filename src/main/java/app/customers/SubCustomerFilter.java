/*
 * Filters SubCustomerAdapter rows by a typed query. performFiltering builds the matching list from
 * adapter.items, and publishResults installs it as visibleItems and redraws. Android's Filter runs
 * performFiltering off the main thread and publishResults on it.
 */
package app.customers;

import android.widget.Filter;

import java.util.ArrayList;

public final class SubCustomerFilter extends Filter {
    public final SubCustomerAdapter adapter;
    public SubCustomerFilter(SubCustomerAdapter adapter){
        this.adapter=adapter;}
    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        Object resultList;
        // An empty query returns adapter.items itself, so visibleItems again becomes the same list
        // as items.
        if (charString.isEmpty()) {
            resultList = adapter.items;
        } else {
            ArrayList<CustomerItem> filteredList = new ArrayList<>();
            for (final CustomerItem customer : adapter.items) {
                // Matches are case-insensitive substrings of mobile or name, so query "98" keeps a
                // customer whose mobile is 9876543210.
                if (customer.mobile.toLowerCase().contains(charString.toLowerCase()) || customer.name.toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(customer);
                }
            }
            resultList = filteredList;

        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = resultList;
        return filterResults;

    }
    @Override
    public final void publishResults(CharSequence charSequence, android.widget.Filter.FilterResults filterResults) {
        adapter.visibleItems = (ArrayList<CustomerItem>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
