/*
 * Narrows the adapter's biller rows to those whose billerName contains the query, ignoring case;
 * an empty query restores the full list. Android's Filter runs performFiltering on a worker thread
 * and publishResults on the UI thread, which hands the result to the adapter.
 */
package com.ixdenia.Axisbbps;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BillerNameFilter extends Filter {
    public final BillerAdapter adapter;

    public BillerNameFilter(BillerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        FilterResults filterResults = new FilterResults();
        if (charString.isEmpty()) {
            filterResults.values = this.adapter.billers;
        } else {
            List<HashMap<String, String>> filteredList = new ArrayList<>();
            for (HashMap<String, String> row : this.adapter.billers) {
                // Every row needs a billerName entry, because a missing one throws
                // NullPointerException here. For example, the query "board" matches "Water BOARD".
                if ((row.get("billerName")).toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(row);
                }
            }
            filterResults.values = (ArrayList) filteredList;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // This replaces filteredBillers rather than billers, so the full list stays intact for the
        // next query.
        this.adapter.filteredBillers = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
