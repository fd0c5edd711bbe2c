/*
 * Shows a day-collection report as a list of string maps, one card per entry, with account, name,
 * mobile, role, balance, stock, return, payment, reversal and sales values. When hasMore is true,
 * the last position is drawn as a loading spinner instead of a card, so that entry stays hidden
 * until hasMore is cleared. getItemViewType chooses the type, onCreateViewHolder inflates
 * item_progress for type 0 and daycollectionreportnew for type 1, and onBindViewHolder repeats the
 * type check to decide which holder to cast to.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DayCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this default list with the caller's list and keeps that reference.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * When true, the last position becomes the spinner row; it replaces that item rather than
     * being added after it, because getItemCount stays items.size().
     */
    public boolean hasMore = false;


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed here rather than read from the holder, so hasMore must not change
        // between creation and binding without a notify, or the cast below throws
        // ClassCastException.
        int type2 = getItemViewType(position);

        if (type2 == 0) {
            LoadMoreViewHolder vh = (LoadMoreViewHolder) holder;
            vh.progressBar.setVisibility(View.VISIBLE);

        } else if (type2 == 1) {
            DayCollectionViewHolder viewHolder= (DayCollectionViewHolder)holder;
            Map<String,String> data=new HashMap<>();
            data=items.get(position);
            // Each value is read by key; a missing key gives null, which setText shows as empty
            // text.
            String transId = items.get(position).get("account");
            viewHolder.accountText.setText(transId);
            CharSequence Serial = items.get(position).get("name");
            viewHolder.nameText.setText(Serial);
            CharSequence Mobile = items.get(position).get("mobile");
            viewHolder.mobileText.setText(Mobile);
            CharSequence TxnId = items.get(position).get("rolename");
            viewHolder.roleNameText.setText(TxnId);
            CharSequence Create = items.get(position).get("balance");
            viewHolder.balanceText.setText(Create);
            CharSequence status = items.get(position).get("stock");
            viewHolder.stockText.setText(status);
            CharSequence Remark = items.get(position).get("return2");
            viewHolder.return2Text.setText(Remark);
            CharSequence Remark1 = items.get(position).get("payment");
            viewHolder.paymentText.setText(Remark1);
            CharSequence status1 = items.get(position).get("reversal");
            viewHolder.reversalText.setText(status1);
            CharSequence statu = items.get(position).get("sales");
            viewHolder.salesText.setText(statu);
        }
    }

    public DayCollectionAdapter(ArrayList<HashMap<String, String>> items1) {
        items = items1;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: with 5 items and hasMore true, position 4 is type 0 and positions 0 to 3 are
        // type 1; with an empty list, size() - 1 is -1, so no position matches.
        return (position == items.size() - 1 && hasMore) ? 0 : 1;
    }

    public final class DayCollectionViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView accountText;
        public final FontBoldTextView nameText;
        public final FontBoldTextView mobileText;
        public final FontBoldTextView roleNameText;
        public final FontBoldTextView balanceText;
        public final FontBoldTextView stockText;
        public final FontBoldTextView return2Text;
        public final FontBoldTextView paymentText;
        public final FontBoldTextView reversalText;
        public final FontBoldTextView salesText;

        public DayCollectionViewHolder(View itemView) {
            super(itemView);
            accountText = itemView.findViewById(R.id.accvalue);
            mobileText = itemView.findViewById(R.id.mobilevalue);
            nameText = itemView.findViewById(R.id.namevalue);
            roleNameText = itemView.findViewById(R.id.rolenamevalue);
            balanceText = itemView.findViewById(R.id.balancevalue);
            stockText = itemView.findViewById(R.id.stockvalue);
            return2Text = itemView.findViewById(R.id.return2value);
            reversalText = itemView.findViewById(R.id.reversalvalue);
            salesText = itemView.findViewById(R.id.salesvalue);
            paymentText = itemView.findViewById(R.id.paymentvalue);
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only produces 0 and 1, and each maps to its own layout and holder here.
        switch (viewType) {
            case 0:
                View v0 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(v0);

                break;
            case 1:
                View v =inflater.inflate(R.layout.daycollectionreportnew, parent, false);
                viewHolder = new DayCollectionViewHolder(v);
                break;
        }
        return viewHolder;
    }

    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
