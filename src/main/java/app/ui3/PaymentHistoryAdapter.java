/*
 * RecyclerView adapter that binds PaymentRecord rows into a single item_payment_history layout.
 * Each bind fills six text fields and colours the status bar and status text by the record's
 * status. The receipt button is shown only for "APPROVED". Preference-driven text colour, size and
 * bold style are then applied to the five value views and four label views, but not to the status
 * text. Receipt clicks go to an InvoiceDownloadListener built with this adapter and the row
 * position.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ActivityCallbacks;
import app.prefs.PrefsStore;
import com.ixdenia.PaymentHistoryActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.PaymentRecord;

import java.util.ArrayList;

public final class PaymentHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Used for colour resources and for creating PrefsStore on each bind.
     */
    public final Context context;

    public final ActivityCallbacks listener;

    /**
     * The constructor replaces this default with the caller's list. The list is raw, so every
     * element must be a PaymentRecord, or a ClassCastException is thrown when the row is bound.
     */
    public ArrayList<PaymentRecord> items = new ArrayList();

    public final class PaymentViewHolder extends RecyclerView.ViewHolder {

        public final FontTextView amountText;

        public final FontTextView transactionIdLabel;

        public final FontTextView transactionIdText;

        public final FontTextView modeLabel;

        public final FontTextView modeText;

        public final View statusView;

        public final ImageView viewReceiptButton;

        public final FontBoldTextView statusText;

        public final FontTextView dateText;

        public final FontTextView typeLabel;

        public final FontTextView txnAmountLabel;

        public final FontTextView typeText;

        public PaymentViewHolder(View view) {
            super(view);
            this.statusText = (FontBoldTextView) view.findViewById(R.ViewIds.status);
            this.dateText = (FontTextView) view.findViewById(R.ViewIds.txt_date);
            this.typeLabel = (FontTextView) view.findViewById(R.ViewIds.typeLabel);
            // The txn_amt view is held as a label and styled together with the other labels.
            this.txnAmountLabel = (FontTextView) view.findViewById(R.ViewIds.txn_amt);
            this.typeText = (FontTextView) view.findViewById(R.ViewIds.type);
            this.amountText = (FontTextView) view.findViewById(R.ViewIds.amount);
            this.transactionIdLabel = (FontTextView) view.findViewById(R.ViewIds.transactionIdLabel);
            this.transactionIdText = (FontTextView) view.findViewById(R.ViewIds.id_txn);
            this.modeLabel = (FontTextView) view.findViewById(R.ViewIds.modeLabel);
            this.modeText = (FontTextView) view.findViewById(R.ViewIds.mode);
            // The coloured status bar uses the layout id "view".
            this.statusView = view.findViewById(R.ViewIds.view);
            this.viewReceiptButton = (ImageView) view.findViewById(R.ViewIds.viewRecepitBtn);
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes to it appear on the next notify or
     * rebind.
     */
    public PaymentHistoryAdapter(ArrayList arrayList, Context context, PaymentHistoryActivity.RowClickListener listener) {
        this.items = arrayList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder only creates PaymentViewHolder.
        PaymentViewHolder paymentViewHolder = (PaymentViewHolder) viewHolder;
        // status must be non-null, because the equals checks below run outside any try.
        paymentViewHolder.statusText.setText(this.items.get(position).status);
        String date = this.items.get(position).date;
        FontTextView dateView = paymentViewHolder.dateText;
        dateView.setText(date);
        String type = this.items.get(position).type;
        FontTextView typeView = paymentViewHolder.typeText;
        typeView.setText(type);
        String mode = this.items.get(position).mode;
        FontTextView modeView = paymentViewHolder.modeText;
        modeView.setText(mode);
        String amount = this.items.get(position).amount;
        FontTextView amountView = paymentViewHolder.amountText;
        amountView.setText(amount);
        String transactionId = this.items.get(position).transactionId;
        FontTextView transactionIdView = paymentViewHolder.transactionIdText;
        transactionIdView.setText(transactionId);
        // Only approved payments offer the receipt button
        if (this.items.get(position).status.equals("PENDING")) {
            paymentViewHolder.viewReceiptButton.setVisibility(View.GONE);
            paymentViewHolder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.on_hold_yellow));
            paymentViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.on_hold_yellow));
        } else if (this.items.get(position).status.equals("REJECTED")) {
            paymentViewHolder.viewReceiptButton.setVisibility(View.GONE);
            paymentViewHolder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.red));
            paymentViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.red));
        } else if (this.items.get(position).status.equals("APPROVED")) {
            paymentViewHolder.viewReceiptButton.setVisibility(View.VISIBLE);
            paymentViewHolder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.darkgreen));
            paymentViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.darkgreen));
        } else {
            // The comparisons are case-sensitive, so a value such as "approved" also lands here:
            // transparent bar, black text and no receipt button.
            paymentViewHolder.viewReceiptButton.setVisibility(View.GONE);
            paymentViewHolder.statusView.setBackgroundColor(Color.TRANSPARENT);
            paymentViewHolder.statusText.setTextColor(Color.BLACK);
        }
        try {
            // The three preferences are read on every bind, so a change to them takes effect as
            // rows are rebound.
            new PrefsStore(this.context);
            String fontColor = PrefsStore.getText("fontcolor");
            // A null or empty fontcolor keeps the colours from the layout.
            if (fontColor != null && fontColor.length() > 0) {
                // White text would be invisible on the light rows, so black is used instead
                if (fontColor.equals("#ffffff")) {
                    dateView.setTextColor(Color.parseColor("#000000"));
                    typeView.setTextColor(Color.parseColor("#000000"));
                    modeView.setTextColor(Color.parseColor("#000000"));
                    amountView.setTextColor(Color.parseColor("#000000"));
                    transactionIdView.setTextColor(Color.parseColor("#000000"));
                    paymentViewHolder.modeLabel.setTextColor(Color.parseColor("#000000"));
                    paymentViewHolder.transactionIdLabel.setTextColor(Color.parseColor("#000000"));
                    paymentViewHolder.txnAmountLabel.setTextColor(Color.parseColor("#000000"));
                    paymentViewHolder.typeLabel.setTextColor(Color.parseColor("#000000"));
                } else {
                    // Only the exact lowercase "#ffffff" is swapped to black, so "#FFFFFF" is
                    // applied as white. An unparsable value makes parseColor throw
                    // IllegalArgumentException, which also skips the size and bold steps.
                    dateView.setTextColor(Color.parseColor(fontColor));
                    typeView.setTextColor(Color.parseColor(fontColor));
                    modeView.setTextColor(Color.parseColor(fontColor));
                    amountView.setTextColor(Color.parseColor(fontColor));
                    transactionIdView.setTextColor(Color.parseColor(fontColor));
                    paymentViewHolder.modeLabel.setTextColor(Color.parseColor(fontColor));
                    paymentViewHolder.transactionIdLabel.setTextColor(Color.parseColor(fontColor));
                    paymentViewHolder.txnAmountLabel.setTextColor(Color.parseColor(fontColor));
                    paymentViewHolder.typeLabel.setTextColor(Color.parseColor(fontColor));
                }
            }
            // fontstyle holds a number that setTextSize treats as sp, so "14" gives 14sp text. A
            // non-numeric value throws NumberFormatException, and the bold step is then skipped.
            String fontStyle = PrefsStore.getText("fontstyle");
            if (fontStyle != null && fontStyle.length() > 0) {
                dateView.setTextSize(Float.parseFloat(fontStyle));
                typeView.setTextSize(Float.parseFloat(fontStyle));
                modeView.setTextSize(Float.parseFloat(fontStyle));
                amountView.setTextSize(Float.parseFloat(fontStyle));
                transactionIdView.setTextSize(Float.parseFloat(fontStyle));
                paymentViewHolder.modeLabel.setTextSize(Float.parseFloat(fontStyle));
                paymentViewHolder.transactionIdLabel.setTextSize(Float.parseFloat(fontStyle));
                paymentViewHolder.txnAmountLabel.setTextSize(Float.parseFloat(fontStyle));
                paymentViewHolder.typeLabel.setTextSize(Float.parseFloat(fontStyle));
            }
            // Style 1 is Typeface.BOLD, applied to the default family. A false flag leaves the
            // typefaces as they are.
            if (PrefsStore.getFlag("reportfontstyle")) {
                dateView.setTypeface(null, 1);
                typeView.setTypeface(null, 1);
                modeView.setTypeface(null, 1);
                amountView.setTypeface(null, 1);
                transactionIdView.setTypeface(null, 1);
                paymentViewHolder.modeLabel.setTypeface(null, 1);
                paymentViewHolder.transactionIdLabel.setTypeface(null, 1);
                paymentViewHolder.txnAmountLabel.setTypeface(null, 1);
                paymentViewHolder.typeLabel.setTypeface(null, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new listener is built on every bind and captures the bind-time position.
        paymentViewHolder.viewReceiptButton.setOnClickListener(new InvoiceDownloadListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type gets the same layout and holder.
        return new PaymentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_payment_history, viewGroup, false));
    }
}
