/*
 * Runs as an Android Filter on a SchemeReportAdapter. performFiltering builds the matching list on
 * the filter's worker thread, and publishResults swaps it into the adapter on the main thread.
 */
package app.ui3;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Narrows SchemeReportAdapter.data into visibleRows. A row matches when userid, old_slab, new_slab, month
 * or name contains the constraint, ignoring case.
 */
public final class SlabFilter extends Filter {
        public final SchemeReportAdapter owner;
        public SlabFilter(SchemeReportAdapter f) { owner = f; }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            String charString = constraint.toString();
            ArrayList<HashMap<String, String>> result;
            // An empty constraint returns owner.data itself, not a copy, so visibleRows and data
            // then refer to the same list.
            if (charString.isEmpty()) {
                result = owner.data;
            } else {
                ArrayList<HashMap<String, String>> filteredVr = new ArrayList<>();
                // Each field and the constraint are lowercased before contains, so "gold" matches
                // a new_slab of "GOLD-2". Matching rows keep their order from data.
                for (HashMap<String, String> currentRow : owner.data) {
                    if (currentRow.get("userid").toLowerCase()
                            .contains(charString.toLowerCase()) ||
                            currentRow.get("old_slab").toLowerCase()
                                    .contains(charString.toLowerCase()) ||
                            currentRow.get("new_slab").toLowerCase()
                                    .contains(charString.toLowerCase()) ||
                            currentRow.get("month").toLowerCase()
                                    .contains(charString.toLowerCase()) ||
                            currentRow.get("name").toLowerCase()
                                    .contains(charString.toLowerCase())) {
                        filteredVr.add(currentRow);
                    }
                }
                result = filteredVr;
            }

            FilterResults filterResults = new FilterResults();
            // publishResults assigns visibleRows on the main thread and
            // refreshes.
            filterResults.values = result;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering stores an ArrayList of row maps in values on
            // both of its paths.
            owner.visibleRows = (ArrayList<HashMap<String,String>>) results.values;
            // A full refresh is used, so every visible row rebinds after each filter run.
            owner.notifyDataSetChanged();
        }
    }
