/*
 * Search filter for LedgerAdapter. performFiltering builds the matching list from the adapter's
 * full items, and publishResults swaps it into filtered and refreshes the list.
 */
package app.chit.ui;

import java.util.ArrayList;
import java.util.HashMap;

public final class MemberFilter extends android.widget.Filter {
    public final LedgerAdapter adapter;

    public MemberFilter(LedgerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final android.widget.Filter.FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        LedgerAdapter adapter = this.adapter;
        Object filteredValues;
        // An empty query restores the full items list itself, not a copy.
        if (charString.isEmpty()) {
            filteredValues = adapter.items;
        } else {
            ArrayList<HashMap<String, String>> filterList = new ArrayList<>();
            for (HashMap<String, String> ledgerModal : adapter.items) {
                // Matching is a case-insensitive substring test on member_name, userid,
                // group_name, group_id and balance, and a row matches if any of them does; for
                // example GOL matches a group_name of Gold. Every row needs all five keys.
                if (ledgerModal.get("member_name").toLowerCase().contains(charString.toLowerCase()) || ledgerModal.get("userid").toLowerCase().contains(charString.toLowerCase()) || ledgerModal.get("group_name").toLowerCase().contains(charString.toLowerCase())
                        || ledgerModal.get("group_id").toLowerCase().contains(charString.toLowerCase()) || ledgerModal.get("balance").toLowerCase().contains(charString.toLowerCase())) {
                    filterList.add(ledgerModal);
                }
            }
            filteredValues = filterList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredValues;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The cast relies on performFiltering always setting values to a list.
        this.adapter.filtered = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
