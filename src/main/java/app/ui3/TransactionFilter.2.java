package app.ui3;

import android.widget.Filter;

import com.ixdenia.model.ServiceRecord;

import java.util.ArrayList;

/**
 * Filters a TransactionAdapter2 by a free-text query.
 */
public final class TransactionFilter extends Filter {
   public final TransactionAdapter2 adapter;

   public TransactionFilter(TransactionAdapter2 adapter) {
      this.adapter = adapter;
   }

   @Override
   public Filter.FilterResults performFiltering(CharSequence charSequence) {
      // An empty query brings back the full list held in allTransactions.
      String charString = charSequence.toString();
      if (charString.isEmpty()) {
         this.adapter.displayedList = this.adapter.allTransactions;
      } else {
         ArrayList<ServiceRecord> filteredList = new ArrayList<>();

         for (ServiceRecord row : this.adapter.allTransactions) {
            // A row matches when txnId, status or number contains the query, ignoring case; e.g.
            // "succ" matches status "SUCCESS".
            if (!row.txnId.toLowerCase().contains(charString.toLowerCase())
               && !row.status.toLowerCase().contains(charString.toLowerCase())
               && !row.number.toLowerCase().contains(charString.toLowerCase())) {
               this.adapter.displayedList = filteredList;
            } else {
               filteredList.add(row);
               this.adapter.displayedList = filteredList;
            }
         }
      }

      Filter.FilterResults filterResults = new Filter.FilterResults();
      filterResults.values = this.adapter.displayedList;
      return filterResults;
   }

   @Override
   public void publishResults(CharSequence constraint, Filter.FilterResults results) {
      // Runs on the main thread, so the list swap and the refresh happen where the RecyclerView
      // can be touched.
      this.adapter.displayedList = (ArrayList<ServiceRecord>) results.values;
      this.adapter.notifyDataSetChanged();
   }
}
