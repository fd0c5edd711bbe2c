/*
 * Filters MarginAdapter's items by a case-insensitive substring match on each entry's subtitle,
 * then stores the result in displayItems and refreshes the adapter. Under Android's Filter,
 * performFiltering runs on a worker thread and publishResults on the UI thread.
 */
package app.ui3;

import android.widget.Filter;

import com.ixdenia.model.ProfileDetails;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListFilter extends Filter {
    public final MarginAdapter owner;

    public ListFilter(MarginAdapter marginFragment) {
        this.owner = marginFragment;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        Object result;
        // An empty query returns the items list itself, not a copy, so displayItems then shares
        // it.
        if (charString.isEmpty()) {
            result = this.owner.items;
        } else {
            ArrayList filteredList = new ArrayList();
            Iterator it = this.owner.items.iterator();
            while (it.hasNext()) {
                ProfileDetails e1 = (ProfileDetails) it.next();
                // For example, the query PLAN matches a subtitle of Gold plan; a null subtitle
                // throws.
                if (e1.subtitle.toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(e1);
                }
            }
            result = filteredList;
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        this.owner.displayItems = (ArrayList) filterResults.values;
        this.owner.notifyDataSetChanged();
    }
}
