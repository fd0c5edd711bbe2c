/*
 * Shows customer ledger entries in a RecyclerView, each with date, name, description, credit,
 * debit and balance, and lets a search text narrow them. allItems holds the full list and items
 * the shown one, and both start as the same list. The filter builds a subset from allItems, and
 * publishResults installs it before redrawing. Each row map must carry non-null name and id values
 * for the filter to run.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.prefs.PrefsStore;
import util.DateUtils;

public final class CustomerReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final ArrayList<HashMap<String, String>> allItems;
    public ArrayList<HashMap<String, String>> items;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView balanceText;
        public final TextView creditText;
        public final TextView dateText;
        public final TextView debitText;
        public final TextView descText;
        public final View itemView;
        public final TextView nameText;

        public ViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.dateText = (TextView) view.findViewById(R.id.showdatetime);
            this.debitText = (TextView) view.findViewById(R.id.showdebit);
            this.balanceText = (TextView) view.findViewById(R.id.showbalance);
            this.creditText = (TextView) view.findViewById(R.id.showcredit);
            this.nameText = (TextView) view.findViewById(R.id.showname);
            this.descText = (TextView) view.findViewById(R.id.showdesc);
        }
    }

    /**
     * Name search ignores case, while id must contain the query with matching case; account
     * numbers are not searched. For example, "sh" finds "Suresh" and "7" finds id "107".
     */
    public static final class CustomerReportFilter extends Filter {
        public final CustomerReportAdapter adapter;

        public CustomerReportFilter(CustomerReportAdapter customerReportAdapter) {
            this.adapter = customerReportAdapter;
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            CustomerReportAdapter customerReportAdapter = adapter;
            String charString = charSequence.toString();
            final FilterResults filterResults = new FilterResults();
            // With an empty query the full list object is returned as is, undoing any earlier
            // narrowing.
            if (charString.isEmpty()) {
                filterResults.values = customerReportAdapter.allItems;
            } else {
                ArrayList arrayList = new ArrayList();
                Iterator<HashMap<String, String>> it = customerReportAdapter.allItems.iterator();
                while (it.hasNext()) {
                    HashMap<String, String> map = it.next();
                    // A row lacking name or id makes this line throw a NullPointerException.
                    if (map.get("name").toLowerCase().contains(charString.toLowerCase()) || map.get("id").contains(charSequence)) {
                        arrayList.add(map);
                    }
                }
                filterResults.values = arrayList;
            }
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            CustomerReportAdapter customerReportAdapter = adapter;
            // items now refers either to the filtered list or back to allItems, and
            // notifyDataSetChanged makes RecyclerView rebind against it.
            customerReportAdapter.items = (ArrayList) filterResults.values;
            customerReportAdapter.notifyDataSetChanged();
        }
    }

    public static final class NoOpClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
        }
    }

    public CustomerReportAdapter(Activity activity, ArrayList<HashMap<String, String>> arrayList) {
        this.items = arrayList;
        this.allItems = arrayList;
        new PrefsStore(activity);
    }

    @Override
    public final Filter getFilter() {
        return new CustomerReportFilter(this);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Only holders built by onCreateViewHolder are ViewHolder, so this check guards the cast
        // and field reads.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            HashMap<String, String> hashMap = this.items.get(i);
            viewHolder.dateText.setText(hashMap.get("date"));
            // Money values get a rupee sign prefix; a missing entry would show as the text null.
            String balance = "Bal. \u20b9 " + hashMap.get("balance");
            viewHolder.balanceText.setText(balance);
            viewHolder.nameText.setText(hashMap.get("name"));
            viewHolder.descText.setText(hashMap.get("des"));
            String credit = "\u20b9 " + hashMap.get("credit");
            // The credit text and the "₹ " prefix go through DateUtils.setTextAndBuild, and the
            // builder it returns gets the debit entry appended to make the debit line.
            String debit = DateUtils.setTextAndBuild(viewHolder.creditText, credit, "\u20b9 ").append(hashMap.get("debit")).toString();
            viewHolder.debitText.setText(debit);
            // Row taps are given a listener that does nothing.
            viewHolder.itemView.setOnClickListener(new NoOpClickListener());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated from item_customer_report, whose view ids the ViewHolder looks up.
        return new ViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.item_customer_report, viewGroup, false));
    }
}
