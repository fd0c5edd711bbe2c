/*
 * Feeds a RecyclerView on LapTransactionReport from a list of string maps, one row per map.
 * onCreateViewHolder inflates the laptransactionreport layout into a TransactionViewHolder. That
 * holder looks up each value view once and saves the default text colours of its two status views.
 * onBindViewHolder writes each map's values into those views and colours both statuses yellow for
 * Pending and green for Success. Any other status gets the saved defaults back, so a recycled row
 * does not keep an old colour.
 */
package app.dravidex.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ScreenSteps;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.lapu.LapTransactionReport;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransactionReportAdapter extends RecyclerView.Adapter {
    /**
     * This starting list is replaced by the one passed to the constructor; getItemCount and
     * onBindViewHolder read whichever list is stored here.
     */
    public ArrayList<HashMap<String, String>> items = ScreenSteps.newList();
    public final Activity context;

    /**
     * Holds the views of one row, found by id once when the row is inflated so that binding does
     * not search the layout again.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final FontBoldTextView amountView;
        public final FontBoldTextView balanceView;
        public final FontBoldTextView opIdView;

        public final FontBoldTextView statusView;
        public final FontBoldTextView accountView;
        public final FontBoldTextView userIdView;
        public final FontBoldTextView marginAmtView;
        public final FontBoldTextView lapuNumberView;
        public final FontBoldTextView networkView;
        public final FontBoldTextView typeView;
        public final FontBoldTextView txnIdView;
        public final FontBoldTextView setAmountView;

        public final FontBoldTextView fsetStatusView;
        public final FontBoldTextView otfView;
        public final FontBoldTextView otfShareView;
        public final android.content.res.ColorStateList defaultStatusColors;
        public final android.content.res.ColorStateList defaultFsetStatusColors;

        public TransactionViewHolder(View view) {
            super(view);
            this.itemView = view;
            // Ids and field names do not always match: typeView is stockdatevalue and opIdView is
            // mainbalvalue. Check this mapping before moving a key to another view.
            this.typeView = (FontBoldTextView)view.findViewById(R.id.stockdatevalue);
            FontBoldTextView dateView = (FontBoldTextView)view.findViewById(R.id.tvDate);
            this.txnIdView = (FontBoldTextView)view.findViewById(R.id.stockmemberid);
            this.marginAmtView = (FontBoldTextView)view.findViewById(R.id.setmarginvalue);
            this.userIdView = (FontBoldTextView)view.findViewById(R.id.memberidvalue);
            this.lapuNumberView = (FontBoldTextView)view.findViewById(R.id.lapunumbervalue);
            this.networkView = (FontBoldTextView)view.findViewById(R.id.serviecesvalue);
            this.accountView = (FontBoldTextView)view.findViewById(R.id.accountvalue);
            this.amountView = (FontBoldTextView)view.findViewById(R.id.amountvalue);
            this.balanceView = (FontBoldTextView)view.findViewById(R.id.stockmainbalvalue);
            this.statusView = (FontBoldTextView)view.findViewById(R.id.statusvalue);
            this.opIdView = (FontBoldTextView)view.findViewById(R.id.mainbalvalue);
            this.setAmountView = (FontBoldTextView)view.findViewById(R.id.setamountvalue);
            this.fsetStatusView = (FontBoldTextView)view.findViewById(R.id.setstatusvalue);
            this.otfView = (FontBoldTextView)view.findViewById(R.id.setotfvalue);
            this.otfShareView = (FontBoldTextView)view.findViewById(R.id.setotfsharevalue);
            // Nothing has been bound yet, so these still hold the layout's colours.
            // onBindViewHolder restores them when a recycled row shows a status other than Pending
            // or Success.
            this.defaultStatusColors = this.statusView.getTextColors();
            this.defaultFsetStatusColors = this.fsetStatusView.getTextColors();
        }
    }

    /**
     * Keeps the caller's list object itself, not a copy, so rows reflect later changes to it once
     * the adapter is notified.
     */
    public TransactionReportAdapter(LapTransactionReport report, ArrayList items) {
        this.context = report;
        new PrefsStore(report);
        this.items = items;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionViewHolder viewHolder = (TransactionViewHolder)holder;
        try {
            // position comes from RecyclerView and is below getItemCount, so get stays in range as
            // long as items has not changed since.
            HashMap<String, String> item = this.items.get(position);
            FontBoldTextView otfView = viewHolder.otfView;
            FontBoldTextView statusView = viewHolder.statusView;
            FontBoldTextView fsetStatusView = viewHolder.fsetStatusView;
            otfView.setText(item.get("otf"));
            viewHolder.typeView.setText(item.get("type"));
            viewHolder.otfShareView.setText(item.get("otf_share"));
            viewHolder.txnIdView.setText(item.get("txn_id"));
            viewHolder.userIdView.setText(item.get("userid"));
            viewHolder.lapuNumberView.setText(item.get("lapu_number"));
            viewHolder.marginAmtView.setText(item.get("margin_amt"));
            viewHolder.networkView.setText(item.get("network"));
            viewHolder.balanceView.setText(item.get("balance"));
            viewHolder.opIdView.setText(item.get("opid"));
            viewHolder.setAmountView.setText(item.get("set_amount"));
            fsetStatusView.setText(item.get("fset_status"));
            viewHolder.accountView.setText(item.get("account"));
            viewHolder.amountView.setText(item.get("amount"));
            statusView.setText(item.get("status"));

            Context context = this.context;
            int color;
            // Only Pending and Success change the colour; any other status gets the layout's
            // default text colour. A missing status key makes equals throw, and the catch then
            // skips the fset_status colouring too.
            if (item.get("status").equals("Pending")) {
                color = context.getResources().getColor(R.color.yellow_a700);
                statusView.setTextColor(color);
            } else if (item.get("status").equals("Success")) {
                color = context.getResources().getColor(R.color.green_success);
                statusView.setTextColor(color);
            } else {
                statusView.setTextColor(viewHolder.defaultStatusColors);
            }

            // The match is exact and case-sensitive, so pending in lower case falls through to the
            // default colour.
            if (item.get("fset_status").equals("Pending")) {
                color = context.getResources().getColor(R.color.yellow_a700);
                fsetStatusView.setTextColor(color);
            } else if (item.get("fset_status").equals("Success")) {
                color = context.getResources().getColor(R.color.green_success);
                fsetStatusView.setTextColor(color);
            } else {
                fsetStatusView.setTextColor(viewHolder.defaultFsetStatusColors);
            }


        }catch (Exception e){
            // Only logged, so a failing row still shows every text that was set before the
            // failure.
            e.printStackTrace();
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every row gets the same layout and holder type.
        return new TransactionViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.laptransactionreport, parent, false));
    }

    @Override
    public final int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return items.size();
    }
}
