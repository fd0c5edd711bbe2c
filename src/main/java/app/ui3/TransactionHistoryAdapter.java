/*
 * Lists ServiceRecord transactions in one of two row layouts fixed by mode. "new" gives a compact
 * row with logo, account, date, status and a status-coloured amount. Any other mode gives a
 * detailed row with a status bar, ids, amounts, balance, and breakup and refund actions. The
 * constructor's list backs both items and allItems, and counting and binding read items. Holders
 * save the layout's colours when created, so binding can restore them for statuses it does not
 * colour. A row tap opens SeperateTransactionhistory with the record's fields as extras. In the
 * detailed row, breakup and refund taps report the position and txnId to the RechargeCallback.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.RechargeCallback;
import app.listeners.SessionStore;

import com.ixdenia.R;
import com.ixdenia.SeperateTransactionhistory;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import java.util.ArrayList;

public final class TransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {

    /**
     * Typed as Context but filled from a FragmentActivity, which lets the row click listeners call
     * startActivity without extra intent flags.
     */
    public final Context context;
    public final RechargeCallback listener;
    /**
     * items is what the list shows and counts, while allItems keeps the list given to the
     * constructor. Both start as the same list object.
     */
    public ArrayList<ServiceRecord> items = new ArrayList<>();
    public ArrayList<ServiceRecord> allItems = new ArrayList<>();

    /**
     * Fixed for the adapter's life: "new" selects the compact layout and its views, and any other
     * value selects the detailed one. The holder constructor and onBindViewHolder branch on it the
     * same way, so each branch binds only the views found for that mode.
     */
    public final String mode;

    @Override
    public Filter getFilter() {
        // A new TransactionFilter is created on every call and given this adapter.
        return new TransactionFilter(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View v1;
        RecyclerView.ViewHolder viewHolder = null;
        // viewType 0 gives a progress row and 1 a transaction row; any other value leaves
        // viewHolder null.
        switch (viewType) {
            case 0:
                v1 = mInflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingViewHolder(v1);
                break;
            case 1:
                // The layout chosen here must contain the view ids that the TransactionViewHolder
                // constructor looks up for the same mode.
                if (mode.equals("new")) {
                    v1 = mInflater.inflate(R.layout.transadapter, parent, false);
                    viewHolder = new TransactionViewHolder(v1);
                    break;
                } else {
                    v1 = mInflater.inflate(R.layout.new_order_history_list_item, parent, false);
                    viewHolder = new TransactionViewHolder(v1);
                }
                break;
        }
        return viewHolder;
    }

    public TransactionHistoryAdapter(androidx.fragment.app.FragmentActivity context, ArrayList<ServiceRecord> data,
                                     String mode,
                                     RechargeCallback listener) {

        // The caller's list is stored, not copied, in both fields.
        this.allItems = data;
        this.items = data;
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Only view type 1 binds data; the holder cast below relies on onCreateViewHolder pairing
        // type 1 with TransactionViewHolder.
        switch (getItemViewType(position)) {
            case 1:
                // record is final, so the click listeners below capture this bind's record. Each
                // bind sets new listeners, replacing those a recycled view carried.
                final ServiceRecord record = items.get(position);
                final TransactionViewHolder holder1 = (TransactionViewHolder) holder;

                if (mode.equals("new")) {
                    // Only the exact value "Yes" shows the breakup text; the text is set either
                    // way.
                    if (record.textVisible.equals("Yes")) {
                        holder1.breakup.setVisibility(View.VISIBLE);
                    } else {
                        holder1.breakup.setVisibility(View.GONE);
                    }
                    holder1.breakup.setText(record.text);
                    holder1.successStatus.setText(record.status);
                    holder1.date.setText(record.requestDate);
                    final String amount = "\u20b9" + record.amount;
                    holder1.amount.setText(amount);
                    String imageurl = record.logoUrl;

                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(imageurl).dontAnimate()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                            .into(holder1.logo);

                    // Any status not listed gets the layout's original amount colour.
                    if ((record.status).equals("REFUND")) {
                        holder1.amount.setTextColor(context.getResources().getColor(R.color.on_hold_yellow));
                    } else if ((record.status).equals("REVERSAL")) {
                        holder1.amount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    } else if ((record.status).equals("SUCCESS")) {
                        holder1.amount.setTextColor(context.getResources().getColor(R.color.darkgreen));
                    } else if ((record.status).equals("REVIEW") || (record.status).equals("PENDING")) {
                        holder1.amount.setTextColor(context.getResources().getColor(R.color.dialogWarningBackgroundColor));
                    } else if (holder1.defaultAmountColors != null) {
                        // Restoring the colours saved when the holder was created keeps a recycled
                        // row from showing the previous record's status colour.
                        holder1.amount.setTextColor(holder1.defaultAmountColors);
                    }

                    String name = record.account;
                    // Appending "" turns a null account into the text "null" rather than an empty
                    // view.
                    holder1.name.setText(name + "");
                    holder1.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            SessionStore.getInstance();
                            // Extras pass the record's fields by key. "opcode" carries logoUrl and
                            // "moeny" a fixed value, so a receiver reading those keys gets these
                            // values.
                            Intent intent = new Intent(context, SeperateTransactionhistory.class);
                            intent.putExtra("transid", record.txnId);
                            intent.putExtra("orderstatus", record.status);
                            intent.putExtra("orderamt", record.amount);
                            intent.putExtra("chargedamt", record.chargedAmount);
                            intent.putExtra("openingbal", record.openingBalance);
                            intent.putExtra("reqdate", record.requestDate);
                            intent.putExtra("service", record.service);
                            intent.putExtra("servicetype", record.serviceType);
                            intent.putExtra("category", record.category);
                            intent.putExtra("opid", record.operatorId);
                            intent.putExtra("accountno", record.account);
                            intent.putExtra("error_description", record.errorDescription);
                            intent.putExtra("optional1", record.optional1);
                            intent.putExtra("optional3", record.optional3);
                            intent.putExtra("id", record.id);
                            intent.putExtra("optional5", record.optional5);
                            intent.putExtra("opcode", record.logoUrl);
                            intent.putExtra("moeny", "money");
                            context.startActivity(intent);
                        }
                    });
                } else {
                    if (record.textVisible.equals("Yes")) {
                        holder1.breakup.setVisibility(View.VISIBLE);
                    } else {
                        holder1.breakup.setVisibility(View.GONE);
                    }
                    holder1.breakup.setText(record.text);
                    Log.d("statuvalue", "" + record.status);
                    // status is shown exactly as received, and the log line before it records the
                    // same value.
                    holder1.status.setText(record.status);
                    // Same status-to-colour rule as the "new" branch, applied to both the status
                    // text and the colour bar. Unlisted statuses get the layout's original colours.
                    if ((record.status).equals("REFUND")) {
                        holder1.colorBar.setBackgroundColor(context.getResources().getColor(R.color.on_hold_yellow));
                        holder1.status.setTextColor(context.getResources().getColor(R.color.on_hold_yellow));
                    } else if ((record.status).equals("REVERSAL")) {
                        holder1.status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        holder1.colorBar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    } else if ((record.status).equals("SUCCESS")) {
                        holder1.status.setTextColor(context.getResources().getColor(R.color.darkgreen));
                        holder1.colorBar.setBackgroundColor(context.getResources().getColor(R.color.darkgreen));
                    } else if ((record.status).equals("REVIEW") || (record.status).equals("PENDING")) {
                        holder1.status.setTextColor(context.getResources().getColor(R.color.dialogWarningBackgroundColor));
                        holder1.colorBar.setBackgroundColor(context.getResources().getColor(R.color.dialogWarningBackgroundColor));
                    } else {
                        if (holder1.defaultStatusColors != null) {
                            holder1.status.setTextColor(holder1.defaultStatusColors);
                        }
                        // newDrawable gives each bar its own copy of the saved background, so rows
                        // do not share one Drawable. A null saved state clears the background.
                        holder1.colorBar.setBackground(holder1.defaultBarBackground != null ? holder1.defaultBarBackground.newDrawable() : null);
                    }

                    String number = "";
                    // Example: account "A1" with accountName "Main" shows "A1-Main"; a null or
                    // empty accountName shows "A1" alone.
                    if (record.accountName != null && record.accountName.length() > 0) {
                        number = record.account + "-" + record.accountName;
                    } else {
                        number = record.account;
                    }
                    holder1.number.setText(number);
                    holder1.txnDate.setText(record.requestDate);
                    holder1.txnId.setText(record.txnId);
                    holder1.providerName.setText(record.service + " - " + record.serviceType);
                    // Both branches yield the plain amount, so crDr affects only the charged
                    // amount's sign.
                    holder1.amountDisplay.setText((record.crDr).equalsIgnoreCase("DR") ? "" + record.amount : "" + record.amount);
                    // crDr is compared ignoring case. "dr" with chargedAmount "2.50" shows
                    // "-2.50", while "CR" or any other value shows "+2.50".
                    holder1.chargedAmount.setText((record.crDr).equalsIgnoreCase("DR") ? "-" + record.chargedAmount : "+" + record.chargedAmount);
                    // Any exception from these two calls is printed, and binding goes on with the
                    // balance and refund views.
                    try {
                        holder1.useridValue.setText(record.userId);
                        holder1.usernameValue.setText(record.userName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder1.balanceCheck.setText(new StringBuilder().append("\u20b9").append(record.balance));
                    // Only refundStatus "1" shows the refund button. Any other value hides it,
                    // which also resets a recycled row.
                    if (record.refundStatus.equals("1")) {
                        holder1.refundOtpButton.setVisibility(View.VISIBLE);
                    } else {
                        holder1.refundOtpButton.setVisibility(View.GONE);
                    }


                    // These listeners capture the bind-time position. The callback receives it
                    // with the txnId and "charge" or "refund" as the action.
                    holder1.breakup.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onPaymentStarted(position, record.txnId, "charge", "", "");
                        }
                    });

                    holder1.refundOtpButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onPaymentStarted(position, record.txnId, "refund", "", "");
                        }
                    });

                    holder1.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            SessionStore.getInstance();
                            Intent intent = new Intent(context, SeperateTransactionhistory.class);
                            intent.putExtra("transid", record.txnId);
                            intent.putExtra("orderstatus", record.status);
                            intent.putExtra("orderamt", record.amount);
                            intent.putExtra("chargedamt", record.chargedAmount);
                            intent.putExtra("openingbal", record.openingBalance);
                            intent.putExtra("reqdate", record.requestDate);
                            intent.putExtra("service", record.service);
                            intent.putExtra("servicetype", record.serviceType);
                            intent.putExtra("category", record.category);
                            intent.putExtra("opid", record.operatorId);
                            intent.putExtra("accountno", record.account);
                            intent.putExtra("error_description", record.errorDescription);
                            intent.putExtra("optional1", record.optional1);
                            intent.putExtra("optional3", record.optional3);
                            intent.putExtra("id", record.id);
                            intent.putExtra("opcode", record.logoUrl);
                            intent.putExtra("optional5", record.optional5);
                            intent.putExtra("moeny", "money");
                            context.startActivity(intent);
                        }
                    });
                }

                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        Log.d("postion", "" + position);
        Log.d("isloadingadddred", "false");

        // Both branches of the conditional give 1, so every position is reported as a transaction
        // row.
        return (position == items.size()) ? 1 : 1;

    }

    @Override
    public int getItemCount() {
        // Counts items, not allItems, so whatever list items currently refers to sets the row
        // count.
        return items.size();
    }

    /**
     * An inner class, so the constructor can read the adapter's mode. Only the fields for that
     * mode are assigned; the others stay null.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public ImageView logo;
        public FontBoldTextView name, breakup, successStatus, amount;

        public FontTextView date;
        public View colorBar;
        public FontBoldTextView status, number;
        public FontTextView txnDate;
        public FontTextView txnId;
        public FontTextView providerName;
        public FontTextView chargedAmount;
        public FontBoldTextView amountDisplay;
        public FontTextView useridValue;
        public FontTextView usernameValue;
        public Button_ipay refundOtpButton;
        public FontBoldTextView balanceCheck;
        /**
         * Captured from the freshly inflated layout before any bind, these hold the original
         * colours that binding restores for unlisted statuses. They stay null in the mode that
         * does not use them.
         */
        public ColorStateList defaultAmountColors;
        public ColorStateList defaultStatusColors;
        public Drawable.ConstantState defaultBarBackground;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            if (mode.equals("new")) {
                logo = itemView.findViewById(R.id.mvImage);
                name = itemView.findViewById(R.id.mvName);
                breakup = itemView.findViewById(R.id.breakup);
                date = itemView.findViewById(R.id.tvDate);
                successStatus = itemView.findViewById(R.id.tvSuccessStatus);
                amount = itemView.findViewById(R.id.tvAmount);
                defaultAmountColors = amount.getTextColors();
            } else {
                colorBar = itemView.findViewById(R.id.view);
                status = itemView.findViewById(R.id.status);
                defaultStatusColors = status.getTextColors();
                // A ConstantState is kept rather than the Drawable, so each restore can build a
                // fresh drawable. A layout bar without a background stores null.
                defaultBarBackground = colorBar.getBackground() != null ? colorBar.getBackground().getConstantState() : null;
                txnDate = itemView.findViewById(R.id.txt_date);
                number = itemView.findViewById(R.id.number);
                txnId = itemView.findViewById(R.id.id_txn);
                amountDisplay = itemView.findViewById(R.id.amount);
                breakup = itemView.findViewById(R.id.breakup);
                chargedAmount = itemView.findViewById(R.id.amount_charged);
                providerName = itemView.findViewById(R.id.service_provider);

                final FontTextView txnAmount = itemView.findViewById(R.id.txn_amt);

                // This local txnId shadows the field; the field keeps the view found by
                // R.id.id_txn, not this one.
                final FontTextView txnId = itemView.findViewById(R.id.txn_id);
                final FontTextView amountCharged = itemView.findViewById(R.id.amt_charged);

                balanceCheck = itemView.findViewById(R.id.balancecheck1);
                final FontBoldTextView balanceCheckText = itemView.findViewById(R.id.balancecheck);
                final FontTextView usernamelayout = itemView.findViewById(R.id.Usernamelayout);
                usernameValue = itemView.findViewById(R.id.Usernamevalue);
                final FontTextView useridlayout = itemView.findViewById(R.id.useridtrans);
                useridValue = itemView.findViewById(R.id.useridtransvalue);
                refundOtpButton = itemView.findViewById(R.id.refundotp);
            }
        }
    }

    public final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View v) {
            super(v);
            final ProgressBar progressBar = v.findViewById(R.id.loadmore_progress);
        }
    }
}
