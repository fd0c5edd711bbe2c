/*
 * Narrows the adapter's rows to those whose bank name, account name or account number contains the
 * query, ignoring case, then swaps that result into visibleBanks and refreshes the list. Android
 * runs performFiltering on a worker thread and publishResults on the main thread.
 */
package app.ui3;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

public final class BankFilter extends Filter {
        public final BankAccountAdapter adapter;

        public BankFilter(BankAccountAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            // An empty query returns allBanks itself, which restores every row. Otherwise both
            // sides are lowercased, so a query "sb" matches the bank name "SBI Main".
            String query = constraint.toString();
            FilterResults filterResults = new FilterResults();
            if (query.isEmpty()) {
                filterResults.values = adapter.allBanks;
            } else {
                ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
                for (HashMap<String, String> item : adapter.allBanks) {
                    if (item.get("bank_name").toLowerCase().contains(query.toLowerCase()) ||
                            item.get("ac_name").toLowerCase().contains(query.toLowerCase()) ||
                            item.get("ac_number").toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                filterResults.values = filteredList;
            }

            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the visible list with the result and rebinds every row, since
            // notifyDataSetChanged gives no finer change information.
            adapter.visibleBanks = (ArrayList<HashMap<String, String>>) results.values;
            adapter.notifyDataSetChanged();
        }
    }
