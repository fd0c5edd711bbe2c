/*
 * Shows customers with their balances in a RecyclerView and narrows the list by a search text. The
 * full list is kept in allItems and the shown list in items, and both start as the same list. The
 * filter builds a subset from allItems, and publishResults swaps that subset into items and
 * redraws. Every row is a map of strings that must hold non-null name, account_no and id entries
 * for the filter, plus balance and sub_group for display.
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
import util.StringUtils;

public final class BalanceCustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final ArrayList<HashMap<String, String>> allItems;
    public ArrayList<HashMap<String, String>> items;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView balanceText;
        public final View itemView;
        public final TextView nameText;

        public ViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.balanceText = (TextView) view.findViewById(R.id.showbalance);
            this.nameText = (TextView) view.findViewById(R.id.namevalue);
        }
    }

    /**
     * Name matches ignore case, while account_no and id must contain the query with matching case.
     * For example, "ram" finds "Ramesh" and "12" finds account "0012".
     */
    public static final class BalanceCustomerFilter extends Filter {
        public final BalanceCustomerAdapter adapter;

        public BalanceCustomerFilter(BalanceCustomerAdapter balanceCustomerAdapter) {
            this.adapter = balanceCustomerAdapter;
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            BalanceCustomerAdapter balanceCustomerAdapter = adapter;
            String charString = charSequence.toString();
            final FilterResults filterResults = new FilterResults();
            // An empty query hands back allItems itself, not a copy, which restores the unfiltered
            // list.
            if (charString.isEmpty()) {
                filterResults.values = balanceCustomerAdapter.allItems;
            } else {
                ArrayList arrayList = new ArrayList();
                Iterator<HashMap<String, String>> it = balanceCustomerAdapter.allItems.iterator();
                while (it.hasNext()) {
                    HashMap<String, String> map = it.next();
                    if (map.get("name").toLowerCase().contains(charString.toLowerCase()) || map.get("account_no").contains(charSequence) || map.get("id").contains(charSequence)) {
                        arrayList.add(map);
                    }
                }
                filterResults.values = arrayList;
            }
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            BalanceCustomerAdapter balanceCustomerAdapter = adapter;
            // Filter delivers results on the UI thread, so replacing items and notifying here
            // stays in step with RecyclerView's reads.
            balanceCustomerAdapter.items = (ArrayList) filterResults.values;
            balanceCustomerAdapter.notifyDataSetChanged();
        }
    }

    public static final class NoOpClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
        }
    }

    public BalanceCustomerAdapter(Activity activity, ArrayList<HashMap<String, String>> arrayList) {
        this.items = arrayList;
        this.allItems = arrayList;
        new PrefsStore(activity);
    }

    @Override
    public final Filter getFilter() {
        return new BalanceCustomerFilter(this);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The adapter is typed on the base holder class. Only holders made by onCreateViewHolder
        // pass this check, and any other holder is left unbound.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            HashMap<String, String> hashMap = this.items.get(i);
            // A missing balance entry shows as "Bal. ₹ null", since string concatenation turns
            // null into that text.
            viewHolder.balanceText.setText("Bal. \u20b9 " + hashMap.get("balance"));
            StringBuilder builder = new StringBuilder();
            // The row's name, the " ( " and " ) " separators and its sub_group entry are passed
            // through one shared StringBuilder to form the name line.
            String nameLine = android.support.v4.media.ServiceCallSteps.finishWith(builder,
                    (String) StringUtils.appendAndGet(builder, hashMap.get("name"), " ( ", hashMap, "sub_group"), " ) ");
            viewHolder.nameText.setText(nameLine);
            // A fresh listener that does nothing is set on each bind, so row taps have no effect.
            viewHolder.itemView.setOnClickListener(new NoOpClickListener());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.balancecustomerreport, viewGroup, false));
    }
}
