/*
 * Shows a transfer report in a RecyclerView, one row per map of string fields. Each bind copies
 * the row's fields into text views by fixed keys and colours the status by its value. The row
 * count comes from visibleItems and the row data from items; the constructor points both at the
 * same list. The status colours set at the holder's creation are kept so rows with other statuses
 * can be reset after recycling.
 */
package app.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TransferReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to resolve the status colours from resources.
     */
    public final Context context;
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Must stay the same size as items, since the row count comes from here and the data from
     * items.
     */
    public ArrayList<HashMap<String, String>> visibleItems;

    // Every row uses the report layout; the load-more view type is never produced.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        this.visibleItems.size();
        return 1;
    }

    /**
     * The caller's list is kept as is, not copied, for both fields.
     */
    public TransferReportAdapter(ArrayList<HashMap<String, String>> arrayList, Context context) {
        new ArrayList<>();
        this.items = arrayList;
        this.visibleItems = arrayList;
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder reportViewHolder;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Type 0 inflates the progress row and type 1 the report row.
        if (i == 0) {
            reportViewHolder = new LoadMoreViewHolder(from.inflate(R.layout.item_progress, viewGroup, false));
        } else if (i != 1) {
            reportViewHolder = null;
        } else {
            reportViewHolder = new ReportViewHolder(from.inflate(R.layout.stocktransferreportnew, viewGroup, false));
        }
        return reportViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Resources resources;
        int i2;
        int itemViewType = getItemViewType(i);
        // The cast holds because every position gets the report view type.
        ReportViewHolder reportViewHolder = (ReportViewHolder) viewHolder;
        new HashMap();
        Map<String, String> map = this.items.get(i);
        // Set visible on each bind so the container shows whatever state the recycled view held.
        reportViewHolder.l2.setVisibility(View.VISIBLE);
        // A missing key gives null, which a TextView shows as empty.
        reportViewHolder.amount.setText(this.items.get(i).get("amount"));
        reportViewHolder.userid.setText(this.items.get(i).get("userid"));
        reportViewHolder.account.setText(this.items.get(i).get("account"));
        reportViewHolder.service.setText(this.items.get(i).get("service"));
        reportViewHolder.charged_amt.setText(this.items.get(i).get("charged_amt"));
        reportViewHolder.request_date.setText(this.items.get(i).get("request_date"));
        reportViewHolder.remarks.setText(this.items.get(i).get("remarks"));
        reportViewHolder.status.setText(this.items.get(i).get("status"));
        reportViewHolder.txnid.setText(this.items.get(i).get("TxnID"));
        reportViewHolder.AccountName.setText(this.items.get(i).get("AccountName"));
        // This key contains a space, unlike the others.
        reportViewHolder.UserName.setText(this.items.get(i).get("User Name"));
        FontBoldTextView fontBoldTextView = reportViewHolder.status;
        // The status key must be present or this throws NullPointerException; matching ignores
        // case, so "success" is green as well.
        if (!this.items.get(i).get("status").equalsIgnoreCase("REFUND")) {
            if (this.items.get(i).get("status").equalsIgnoreCase("REVERSAL")) {
                resources = this.context.getResources();
                i2 = R.color.red;
            } else if (this.items.get(i).get("status").equalsIgnoreCase("SUCCESS")) {
                resources = this.context.getResources();
                i2 = R.color.darkgreen;
            } else {
                // Any other status gets the layout's own text colour back.
                fontBoldTextView.setTextColor(reportViewHolder.statusColors);
                return;
            }
            fontBoldTextView.setTextColor(resources.getColor(i2));
            return;
        }
        // REFUND is coloured yellow.
        fontBoldTextView.setTextColor(this.context.getResources().getColor(R.color.on_hold_yellow));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList<HashMap<String, String>> arrayList = this.visibleItems;
        // A null list counts as zero rows instead of failing.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView AccountName;
        public final FontBoldTextView UserName;
        public final FontBoldTextView account;
        public final FontBoldTextView amount;
        public final FontBoldTextView charged_amt;
        public final LinearLayout l2;
        public final FontBoldTextView remarks;
        public final FontBoldTextView request_date;
        public final FontBoldTextView service;
        public final FontBoldTextView status;
        /**
         * Read straight after the status view is found, before any bind changes it, so it holds
         * the layout's own colours for the reset branch.
         */
        private final ColorStateList statusColors;
        public final FontBoldTextView txnid;
        public final FontBoldTextView userid;

        public ReportViewHolder(View view) {
            super(view);
            this.userid = (FontBoldTextView) view.findViewById(R.id.useridvalue);
            this.charged_amt = (FontBoldTextView) view.findViewById(R.id.charged_amtvalue);
            this.service = (FontBoldTextView) view.findViewById(R.id.servicevalue);
            this.l2 = (LinearLayout) view.findViewById(R.id.txnidvaluelay);
            this.account = (FontBoldTextView) view.findViewById(R.id.accvalue);
            this.amount = (FontBoldTextView) view.findViewById(R.id.amountvalue);
            this.UserName = (FontBoldTextView) view.findViewById(R.id.UserNamevalue);
            this.status = (FontBoldTextView) view.findViewById(R.id.statusvalue);
            this.statusColors = this.status.getTextColors();
            this.txnid = (FontBoldTextView) view.findViewById(R.id.txnidvalue);
            this.AccountName = (FontBoldTextView) view.findViewById(R.id.AccountNamevalue);
            this.request_date = (FontBoldTextView) view.findViewById(R.id.request_datevalye);
            this.remarks = (FontBoldTextView) view.findViewById(R.id.remarksvaljue);
        }
    }

    /**
     * Holds the item_progress layout and keeps no view references.
     */
    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadmore_progress);
        }
    }
}
