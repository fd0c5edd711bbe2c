/*
 * Binds a paged list of transactions, each a string map, to a RecyclerView with two row kinds: a
 * transaction row of ten text fields and a progress row. While the caller keeps isLoading true,
 * the last element of transactions is drawn as the progress row. The service field is also
 * coloured: dark green for "DEPOSIT" in any case, yellow for anything else.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransactionAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public boolean isLoading = false;
    /**
     * Replaced by the constructor argument. The caller's list is used directly, so the adapter
     * must be notified after that list changes.
     */
    public ArrayList<HashMap<String, String>> transactions = new ArrayList();

    public TransactionAdapter3(ArrayList<HashMap<String, String>> transactions, Context context) {
        this.transactions = transactions;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    // 0 is the loading row shown at the end while more items load, 1 a transaction
    @Override
    public int getItemViewType(int position) {
        // Example: with 5 transactions and isLoading true, position 4 gives 0 and the others give
        // 1. With isLoading false, every position gives 1.
        return (position == this.transactions.size() - 1 && this.isLoading) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        // Any type other than 0 or 1 leaves the holder null.
        if (viewType != 0 ) {
            if (viewType == 1) {
                view = inflater.inflate(R.layout.purchasereportdatanew, parent, false);
                viewHolder = new TransactionViewHolder(view);
            }
        }
        else {
            view = inflater.inflate(R.layout.item_progress, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed here, so the cast below matches only if isLoading and the list size are
        // unchanged since this holder was created.
        switch (getItemViewType(position)) {
            case 1: {
                TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
                HashMap<String, String> mobileDetails = new HashMap<>();

                mobileDetails = transactions.get(position);

                // Missing keys give null, which a TextView shows as empty text.
                viewHolder.userId.setText(transactions.get(position).get("userid"));

                CharSequence tempstring = transactions.get(position).get("account");
                viewHolder.account.setText(tempstring);

                tempstring = transactions.get(position).get("txn_id");
                viewHolder.txnId.setText(tempstring);

                tempstring = transactions.get(position).get("charged_amt");
                viewHolder.chargedAmount.setText(tempstring);

                tempstring = transactions.get(position).get("request_date");
                viewHolder.requestDate.setText(tempstring);

                tempstring = transactions.get(position).get("service");
                viewHolder.service.setText(tempstring);

                tempstring = transactions.get(position).get("remarks");
                viewHolder.remarks.setText(tempstring);

                tempstring = transactions.get(position).get("time");
                viewHolder.time.setText(tempstring);

                tempstring = transactions.get(position).get("status");
                viewHolder.status.setText(tempstring);

                tempstring = transactions.get(position).get("date");
                viewHolder.date.setText(tempstring);

                // Each row must have a "service" key, since equalsIgnoreCase is called on it. The
                // match ignores case, so "deposit" also turns green.
                if(transactions.get(position).get("service").equalsIgnoreCase("DEPOSIT"))  {
                    viewHolder.service.setTextColor(context.getResources().
                            getColor(R.color.darkgreen));
                }
                else  {
                    viewHolder.service.setTextColor(context.getResources().
                            getColor(R.color.on_hold_yellow));
                }
                break;
            }
            case 0: {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // Made visible on every bind, whatever state the recycled view was left in.
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * Holds the ten text views of a transaction row, found once per inflated view.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView userId;
        public final FontBoldTextView account;
        public final FontBoldTextView date;
        public final FontBoldTextView time;
        public final FontBoldTextView txnId;
        public final FontBoldTextView chargedAmount;
        public final FontBoldTextView remarks;
        public final FontBoldTextView service;
        public final FontBoldTextView requestDate;
        public final FontBoldTextView status;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            this.userId = itemView.findViewById(R.id.useridvalue);
            this.account = itemView.findViewById(R.id.accountvalue);
            this.txnId = itemView.findViewById(R.id.txn_idvalue);
            this.chargedAmount = itemView.findViewById((R.id.charged_amtvalue));
            this.requestDate = itemView.findViewById(R.id.request_datevalue);
            this.date = itemView.findViewById(R.id.datevalue);
            this.remarks = itemView.findViewById(R.id.remarksvalue);
            this.service = itemView.findViewById(R.id.servicevalue);
            this.time = itemView.findViewById(R.id.timevalue);
            this.status = itemView.findViewById(R.id.statusvalue);
        }
    }

    /**
     * Progress row shown at the end while more transactions load.
     */
    public final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
