/*
 * Shows payment gateway report rows from string maps in a RecyclerView, with a progress row as a
 * second view type for loading more. getItemViewType picks type 0 or 1 from the position and the
 * loading flag, and onCreateViewHolder inflates the matching layout. onBindViewHolder either shows
 * the progress bar or copies ten map values into the report row and colours the status. This class
 * only reads the public loading flag and never writes it.
 */
package app.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import util.DateUtils;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class PaymentReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<HashMap<String, String>> allItems = new ArrayList<>();

    public final Context context;
    public boolean loading = false;
    /**
     * Starts as the same list object as allItems; getItemCount and binding use only items.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();

    /**
     * Holder for the load-more row; it keeps only the progress bar.
     */
    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(R.ViewIds.loadmore_progress);
        }
    }

    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView amountText;
        public final FontBoldTextView dateText;
        public final FontBoldTextView emailText;
        public final FontBoldTextView mobileText;
        public final FontBoldTextView pgIdText;
        public final FontBoldTextView reasonText;
        public final FontBoldTextView refundAmountText;
        public final FontBoldTextView statusText;
        public final ColorStateList defaultStatusColors;
        public final FontBoldTextView txnIdText;
        public final FontBoldTextView userIdText;

        public ReportViewHolder(View view) {
            super(view);
            this.userIdText = view.findViewById(R.ViewIds.useridvalue);
            this.mobileText = view.findViewById(R.ViewIds.mobilevalue);
            this.emailText = view.findViewById(R.ViewIds.emailvalue);
            this.statusText = view.findViewById(R.ViewIds.pay_statusvalue);
            // Saved before any setTextColor call, so it holds the layout's own colours. Binding
            // restores them for other statuses, because a recycled holder would otherwise keep the
            // previous row's status colour.
            this.defaultStatusColors = this.statusText.getTextColors();
            this.amountText = view.findViewById(R.ViewIds.amountvalue);
            this.txnIdText = view.findViewById(R.ViewIds.txn_idvalue);
            this.refundAmountText = view.findViewById(R.ViewIds.r_amountvalue);
            this.pgIdText = view.findViewById(R.ViewIds.pg_idvalue);
            this.reasonText = view.findViewById(R.ViewIds.reasonvalue);
            this.dateText = view.findViewById(R.ViewIds.datevalue);
        }
    }

    /**
     * Both lists are set to the given reference, so the caller's list is what the adapter counts
     * and shows.
     */
    public PaymentReportAdapter(Context context, ArrayList<HashMap<String, String>> arrayList) {
        this.context = context;
        this.allItems = arrayList;
        this.items = arrayList;
    }



    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Returns null for a view type other than 0 or 1; getItemViewType yields only those two.
        if (viewType != 0) {
            if (viewType != 1) {
                return null;
            }
            inflate = from.inflate(R.layout.paymentgatewayreportnew, viewGroup, false);

            return new ReportViewHolder(inflate);
        }
        inflate = from.inflate(R.layout.item_progress, viewGroup, false);

        return new ProgressViewHolder(inflate);
    }

    /**
     * The progress row takes the place of the list's last entry instead of being added after it.
     * With 10 maps and loading true, positions 0 to 8 are report rows and position 9 shows the
     * bar; with loading false all 10 are report rows.
     */
    @Override
    public final int getItemViewType(int position) {
        // onBindViewHolder also calls getItemViewType, so positions are logged on binds too.
        Log.d("postion",""+position);

        DateUtils.logAppended(new StringBuilder(""), this.loading, "isloadingadddred");

        // the last row shows the load-more progress while loading
        return position == this.items.size() - 1 && this.loading ? 0 : 1;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            // Type 0 rows only make the bar visible; no map values are read for them.
            case 0:
                ((ProgressViewHolder) viewHolder).progressBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                ReportViewHolder holder = (ReportViewHolder) viewHolder;
                HashMap<String, String> object = this.items.get(position);

                // Each view gets the value under its key. A missing key gives null, which setText
                // shows as empty text.
                holder.userIdText.setText(this.items.get(position).get("userid"));
                holder.mobileText.setText(this.items.get(position).get("mobile"));
                holder.txnIdText.setText(this.items.get(position).get("txn_id"));
                holder.dateText.setText(this.items.get(position).get("date"));
                holder.reasonText.setText(this.items.get(position).get("reason"));
                holder.statusText.setText(this.items.get(position).get("pay_status"));
                holder.refundAmountText.setText(this.items.get(position).get("r_amount"));
                holder.amountText.setText(this.items.get(position).get("amount"));
                holder.pgIdText.setText(this.items.get(position).get("pg_id"));
                holder.emailText.setText(this.items.get(position).get("email"));
                HashMap<String, FontBoldTextView> textviewMap = new HashMap<String, FontBoldTextView>();
                // pay_status must be non-null. FAILURE and CANCEL show red, Success green and
                // Pending yellow, all case-insensitive. Any other status shows the layout's
                // default colour.
                if (!this.items.get(position).get("pay_status").equalsIgnoreCase("FAILURE")) {
                    if (!this.items.get(position).get("pay_status").equalsIgnoreCase("Success")) {
                        if (this.items.get(position).get("pay_status").equalsIgnoreCase("Pending")) {
                            holder.statusText.setTextColor(this.context.getResources().getColor(R.color.yellow_a700));
                        } else if (this.items.get(position).get("pay_status").equalsIgnoreCase("CANCEL")) {
                            holder.statusText.setTextColor(this.context.getResources().getColor(R.color.red));
                        } else {
                            holder.statusText.setTextColor(holder.defaultStatusColors);
                        }
                    } else {
                        holder.statusText.setTextColor(this.context.getResources().getColor(R.color.green_success));
                    }
                } else {
                    holder.statusText.setTextColor(this.context.getResources().getColor(R.color.red));
                }


        }
    }


}
