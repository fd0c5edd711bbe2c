/*
 * Shows offer items as a grid of bank cards, each with a Glide-loaded logo and a name. The adapter
 * keeps two lists: items is what is displayed and allItems is the source the filter draws from,
 * and the constructor points both at the same list. getFilter returns a BankFilter whose
 * publishResults swaps in the filtered list and calls notifyDataSetChanged, so the display follows
 * the last filter pass. Each logo URL is built from the stored "path" preference followed by the
 * item's imageUrl.
 */
package app.loans.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixdenia.R;
import com.ixdenia.items.OfferItem;

import helpers.DebugLog;

import java.util.ArrayList;

public final class BankListAdapter extends RecyclerView.Adapter implements Filterable {
    public final Activity context;
    public ArrayList<OfferItem> items;
    public final PrefsStore urlHelper;
    public ArrayList<OfferItem> allItems;

    public final class BankFilter extends Filter {
        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            new ArrayList<>();
            // A null allItems is rebuilt as a copy of items, so later filter passes still have a
            // source list.
            if (BankListAdapter.this.allItems == null) {
                BankListAdapter bankListAdapter = BankListAdapter.this;
                bankListAdapter.allItems = new ArrayList<>(bankListAdapter.items);
            }
            // The query text is not read, so the results are always the whole of allItems and a
            // filter pass restores the full list.
            filterResults.count = BankListAdapter.this.allItems.size();
            filterResults.values = BankListAdapter.this.allItems;
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // This cast is unchecked, and values holds the allItems list that performFiltering
            // returned.
            BankListAdapter.this.items = (ArrayList) filterResults.values;
            BankListAdapter.this.notifyDataSetChanged();
        }
    }

    public final class BankViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView logoView;
        public final TextView nameView;

        public BankViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.logoView = (ImageView) this.itemView.findViewById(R.id.ivbankimage);
            this.nameView = (TextView) this.itemView.findViewById(R.id.tvbankname);
        }
    }

    public BankListAdapter(FragmentActivity activity, ArrayList list) {
        this.context = activity;
        this.allItems = list;
        this.items = list;
        this.urlHelper = new PrefsStore(activity);
    }

    @Override
    public final Filter getFilter() {
        return new BankFilter();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates BankViewHolder.
        BankViewHolder bankViewHolder = (BankViewHolder) holder;
        OfferItem offerItem = this.items.get(i);
        RequestManager requestManager = Glide.with(this.context);
        StringBuilder sb = new StringBuilder();
        // "path" is the key BankLoanCallback writes from the server response, and the item's
        // imageUrl is appended after it to form the URL Glide loads.
        DebugLog.appendPref(this.urlHelper, "path", sb);
        requestManager.load(sb.append(offerItem.imageUrl).toString()).into(bankViewHolder.logoView);
        String name = offerItem.name;
        bankViewHolder.nameView.setText(name);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new BankViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.fragment_bankdetail, viewGroup, false));
    }
}
