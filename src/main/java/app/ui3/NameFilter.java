/*
 * Filters ContactAdapter's StyledMessage items for a search box: performFiltering returns every
 * item for an empty query, otherwise those whose title or subtitle contains the query, and
 * publishResults installs the result as displayItems and refreshes the list.
 */
package app.ui3;

import android.widget.Filter;

import app.prefs.StyledMessage;

import java.util.ArrayList;

public final class NameFilter extends Filter  {
    public final ContactAdapter adapter;
    public NameFilter(ContactAdapter self){
        this.adapter=self;
    }
    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        String charString = constraint.toString();
        FilterResults filterResults = new FilterResults();
        if (charString.isEmpty()) {
            // Filter runs this method off the main thread; publishResults sets displayItems on the
            // main thread.
            filterResults.values = adapter.items;
        }
        else {

            ArrayList<StyledMessage> filteredList = new ArrayList<>();
            for (StyledMessage androidVersion : adapter.items) {
                // Only the title test ignores case. For query "ann", a title "Anna" matches, but a
                // subtitle "Anna" alone does not. A null title throws, and so does a null subtitle
                // when the title does not match.
                if (androidVersion.title.toLowerCase().contains(charString.toLowerCase()) || androidVersion.subtitle.contains(constraint)) {
                    filteredList.add(androidVersion);
                }
            }
            filterResults.values = filteredList;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.displayItems = (ArrayList<StyledMessage>) results.values;
        adapter.notifyDataSetChanged();
    }
}
