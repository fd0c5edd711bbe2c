/*
 * Feeds a filterable dropdown from a list of string maps, showing each entry by its "name" value
 * on a cyan row. Filtering does a case-insensitive substring match on "name" against a private
 * copy of the full list. It then replaces the adapter's contents with the matches through clear
 * and add. ArrayAdapter works on the list it is given, so those replacements also change the items
 * list that getView reads.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class AutoCompleteAdapter extends ArrayAdapter<HashMap<String, String>> {

    public final int layoutId;

    public final ArrayList<HashMap<String, String>> items;
    /**
     * Snapshot taken at construction. Filtering always searches this copy, so entries removed from
     * the shown list by an earlier filter can come back with a later one.
     */
    public final ArrayList<HashMap<String, String>> allItems;
    public final ArrayList<HashMap<String, String>> filteredItems;

    public AutoCompleteAdapter(FragmentActivity context, ArrayList<HashMap<String, String>> items) {
        super(context, R.layout.autocomplete, items);
        this.layoutId = R.layout.autocomplete;
        this.items = items;
        allItems = new ArrayList<>(items);
        filteredItems = new ArrayList<>();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                // A recycled row is reused as is and only a missing one is inflated. attachToRoot
                // is false so that the list view attaches the row itself.
                convertView = inflater.inflate(layoutId, parent, false);
            }

            HashMap<String, String> item = items.get(position);

            TextView textView = convertView.findViewById(R.id.textViewItem);

            textView.setText(item.get("name"));

            textView.setBackgroundColor(Color.CYAN);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Filter to filter results as per the user input
     */
    public final Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // This is the text placed into the input box when the user picks a suggestion: the
            // chosen item's "name" value.
            String str = ((HashMap<String, String>) resultValue).get("name");
            return str;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                ArrayList<HashMap<String, String>> matches = new ArrayList<>();
                for (HashMap<String, String> item : allItems) {
                    // Case-insensitive substring test. For example, the constraint "an" matches
                    // both "Banana" and "ANT", but not "Apple".
                    if (item.get("name").toLowerCase().contains(constraint.toString().toLowerCase())) {
                        matches.add(item);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                filterResults.count = matches.size();
                return filterResults;
            } else {
                // A null constraint yields a result with count 0, which publishResults treats as
                // keeping the current list unchanged.
                return new FilterResults();
            }
        }

        // Replaces the adapter's items with the filtered results
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {

            ArrayList<HashMap<String, String>> filteredList = (ArrayList<HashMap<String, String>>) results.values;
            // With zero matches the list is left as it was, so text that matches nothing keeps the
            // previous suggestions on screen.
            if (results.count > 0) {

                clear();

                for (HashMap<String, String> item : filteredList) {
                    add(item);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
