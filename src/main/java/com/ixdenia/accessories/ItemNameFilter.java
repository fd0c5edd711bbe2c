/*
 * Narrows ProductAdapter's rows to the items whose Item_name contains the typed text, ignoring
 * case.
 */
package com.ixdenia.accessories;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemNameFilter extends Filter {

    public final ProductAdapter adapter;

    public ItemNameFilter(ProductAdapter productAdapter) {
        super();
        this.adapter = productAdapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
            String string = charSequence.toString();
            final FilterResults filterResults = new FilterResults();
            // An empty query returns the full itemList, which restores every row.
            if (!string.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                for (final HashMap next : this.adapter.itemList) {
                    // Both strings are lower-cased before the substring test. Example: "Cab"
                    // matches "USB cable".
                    if (((String) next.get("Item_name")).toLowerCase().contains(string.toLowerCase())) {
                            arrayList.add(next);
                    }
                }
                filterResults.values = arrayList;
            } else {
                filterResults.values = this.adapter.itemList;
            }
            return filterResults;

    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The result replaces the adapter's shown items, while itemList stays as the source
            // for the next query.
            this.adapter.items = (List)filterResults.values;
            this.adapter.notifyDataSetChanged();

    }

}
