/*
 * A single Filter shared by three adapters. Each constructor leaves exactly one of owner, adapter
 * and historyAdapter non-null, and performFiltering and publishResults check them in the same
 * order: TransactionAdapter2, then TransactionHistoryAdapter, then PaymentReportAdapter. Each path
 * returns the adapter's full list for an empty query, or a new list of rows where at least one
 * chosen field contains the query ignoring case. publishResults stores that result as the
 * adapter's shown list and redraws.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.widget.Filter;

import com.ixdenia.model.ServiceRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TransactionFilter extends Filter {
    /**
     * Only the PaymentReportAdapter constructor sets this field, and the fallthrough path in both
     * filter methods relies on it being non-null.
     */
    public final PaymentReportAdapter owner;
    public final TransactionAdapter2 adapter;
    public final TransactionHistoryAdapter historyAdapter;

    public TransactionFilter(PaymentReportAdapter paymentReportAdapter) {
        this.owner = paymentReportAdapter;
        this.adapter = null;
        this.historyAdapter = null;
    }

    public TransactionFilter(TransactionAdapter2 adapter) {
        this.owner = null;
        this.adapter = adapter;
        this.historyAdapter = null;
    }

    public TransactionFilter(TransactionHistoryAdapter adapter) {
        super();
        this.owner = null;
        this.adapter = null;
        this.historyAdapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        if (this.adapter != null) {
            return performFilteringTransactions(constraint);
        }
        if (this.historyAdapter != null) {
            return performFilteringHistory(constraint);
        }
        // Filter runs this on a worker thread; publishResults sets owner.items on the UI thread.
        String string = constraint.toString();
        FilterResults filterResults = new FilterResults();
        if (string.isEmpty()) {
            // An empty query publishes allItems itself, not a copy, so afterwards the adapter's
            // items and allItems are the same list.
            filterResults.values = owner.allItems;
        } else {
            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
            Iterator<HashMap<String,String>> it = owner.allItems.iterator();
            while (it.hasNext()) {
                HashMap<String, String> cdetails = it.next();
                // Each map must hold txn_id, pay_status and mobile, because their values are
                // lower-cased without a null check. For example, the query "succ" matches a
                // pay_status of "SUCCESS".
                if (cdetails.get("txn_id").toLowerCase().contains(string.toLowerCase()) || cdetails.get("pay_status").toLowerCase().contains(string.toLowerCase()) || cdetails.get("mobile").toLowerCase().contains(string.toLowerCase())) {
                    arrayList.add(cdetails);
                }
            }
            filterResults.values = arrayList;
        }
        return filterResults;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if (this.adapter != null) {
            // Each early return keeps the PaymentReportAdapter fallthrough from running when
            // another adapter owns this filter.
            this.adapter.displayedList = (ArrayList<ServiceRecord>) filterResults.values;
            this.adapter.notifyDataSetChanged();
            return;
        }
        if (this.historyAdapter != null) {
            historyAdapter.items = (ArrayList<ServiceRecord>) filterResults.values;
            historyAdapter.notifyDataSetChanged();
            return;
        }
        PaymentReportAdapter paymentReportAdapter = owner;
        paymentReportAdapter.items = (ArrayList) filterResults.values;
        paymentReportAdapter.notifyDataSetChanged();
    }

   /**
    * Matches on txnId, status or number; for example, the query "98" keeps a row whose number is
    * "9876543210". An empty query returns allTransactions itself.
    */
   public final Filter.FilterResults performFilteringTransactions(CharSequence charSequence) {
      String charString = charSequence.toString();
      Filter.FilterResults filterResults = new Filter.FilterResults();
      if (charString.isEmpty()) {
         filterResults.values = this.adapter.allTransactions;
      } else {
         ArrayList<ServiceRecord> filteredList = new ArrayList<>();

         for (ServiceRecord row : this.adapter.allTransactions) {
            // The if body is empty and the conditions are negated, so a row reaches the add in the
            // else branch when any one of the three fields contains the query.
            if (!row.txnId.toLowerCase().contains(charString.toLowerCase())
               && !row.status.toLowerCase().contains(charString.toLowerCase())
               && !row.number.toLowerCase().contains(charString.toLowerCase())) {
            } else {
               filteredList.add(row);
            }
         }
         filterResults.values = filteredList;
      }

      return filterResults;
   }

    /**
     * Matches on four fields, transId, orderStatus, accountNo and service, one more than the
     * transaction path. An empty query returns historyAdapter.allItems itself.
     */
    public final FilterResults performFilteringHistory(CharSequence constraint) {
        String charString = constraint.toString();
        FilterResults filterResults = new FilterResults();
        if (charString.isEmpty()) {
            filterResults.values = historyAdapter.allItems;
        } else {
            ArrayList<ServiceRecord> filteredVr = new ArrayList<>();
            for (ServiceRecord currentRow : historyAdapter.allItems) {
                if (currentRow.transId.toLowerCase()
                        .contains(charString.toLowerCase()) ||
                        currentRow.orderStatus.toLowerCase()
                                .contains(charString.toLowerCase()) ||
                        currentRow.accountNo.toLowerCase()
                                .contains(charString.toLowerCase()) ||
                        currentRow.service.toLowerCase()
                                .contains(charString.toLowerCase())) {
                    filteredVr.add(currentRow);
                }
            }
            filterResults.values = filteredVr;
        }

        return filterResults;
    }
}
