/*
 * Filters a BeneficiaryAdapter2's items by a case-insensitive substring match on text18, text1 or
 * text2. publishResults then stores the matches as the adapter's visibleItems and asks it to
 * redraw. An empty query passes the adapter's items list itself, not a copy.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.widget.Filter;

import com.ixdenia.items.ItemData;

import java.util.ArrayList;
import java.util.Iterator;

public final class BeneficiaryFilter extends Filter {

    public final BeneficiaryAdapter2 adapter;

    public BeneficiaryFilter(BeneficiaryAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        ItemData beneficiary;
        // Filter runs this on a worker thread; publishResults sets visibleItems on the UI
        // thread.
        String input = charSequence.toString();
        FilterResults filterResults = new FilterResults();
        if (input.isEmpty()) {
            filterResults.values = this.adapter.items;
        } else {
            ArrayList<ItemData> filteredList = new ArrayList<>();
            Iterator it = this.adapter.items.iterator();
            while (it.hasNext()) {
                beneficiary = (ItemData) it.next();
                // Both sides are lowered before each comparison, so "ram" matches "RAMESH". The
                // three tests are joined with ||, so a record that matches several fields is still
                // added only once.
                if (beneficiary.text18.toLowerCase().contains(input.toLowerCase()) || beneficiary.text1.toLowerCase().contains(input.toLowerCase()) || beneficiary.text2.toLowerCase().contains(input.toLowerCase())) {
                    filteredList.add(beneficiary);
                }
            }
            filterResults.values = filteredList;
        }
        return filterResults;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        this.adapter.visibleItems = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();

    }
}
