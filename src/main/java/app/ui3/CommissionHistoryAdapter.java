/*
 * Shows commission entries in a RecyclerView, one inflated row per entry. Binding copies the
 * entry's text fields into the row, replaces the margin with a signed value taken from its
 * credit/debit flag, then recolors the row from a saved font color. The list given to the
 * constructor is kept by reference, so the count and bound rows follow later changes to it once
 * the adapter is notified.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.CommissionEntry;

import java.util.ArrayList;

public final class CommissionHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Used only to build the PrefsStore during binding.
     */
    public final Context context;
    public ArrayList<CommissionEntry> items;

    public CommissionHistoryAdapter(FragmentActivity context, ArrayList<CommissionEntry> items) {
        // This empty list is replaced at once by the argument, so items is exactly the caller's
        // list.
        this.items = new ArrayList<>();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout; viewType is not consulted.
        return new CommissionViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commission_history, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommissionViewHolder vh = (CommissionViewHolder) holder;

        vh.providerView.setText(items.get(position).provider);
        vh.dateView.setText(items.get(position).date);
        vh.accountView.setText(items.get(position).account);
        vh.txnIdView.setText(items.get(position).txnId);
        vh.crdrView.setText(items.get(position).crdr);
        vh.retIdView.setText(items.get(position).retId);
        // The rupee-prefixed margin set here is overwritten a few lines below by the signed value.
        // The service type keeps its rupee prefix.
        vh.marginView.setText("₹" + items.get(position).margin);
        vh.serviceTypeView.setText("₹" + items.get(position).serviceType);
        vh.amountView.setText(items.get(position).amount);

        // Sign of the margin depends on CR/DR
        String crdr = items.get(position).crdr;
        String marginValue;
        if (crdr.equalsIgnoreCase("DR")) {
            marginValue = "-" + items.get(position).margin;
        } else {
            marginValue = "+" + items.get(position).margin;
        }
        vh.marginView.setText(marginValue);

        // Text colors follow the saved font color; white is replaced by black
        try {
            // The new instance is not kept and getText is called on the class itself. The
            // constructor still runs on every bind, before the read.
            new PrefsStore(context);
            String fontColor = PrefsStore.getText("fontcolor");
            // A missing or empty saved color leaves the layout's own text colors in place.
            if (fontColor == null || fontColor.length() <= 0) return;

            // Only the exact lowercase string #ffffff matches. #FFFFFF takes the else branch and
            // is applied unchanged.
            boolean isWhiteTheme = fontColor.equals("#ffffff");

            // Fourteen text views are recolored in each branch. retIdView is not among them and
            // keeps its layout color.
            if (isWhiteTheme) {
                vh.dateView.setTextColor(Color.parseColor("#000000"));
                vh.accountView.setTextColor(Color.parseColor("#000000"));
                vh.crdrView.setTextColor(Color.parseColor("#000000"));
                vh.amountView.setTextColor(Color.parseColor("#000000"));
                vh.txnIdView.setTextColor(Color.parseColor("#000000"));
                vh.crdrLabelView.setTextColor(Color.parseColor("#000000"));
                vh.transactionIdLabelView.setTextColor(Color.parseColor("#000000"));
                vh.txnAmountLabelView.setTextColor(Color.parseColor("#000000"));
                vh.accountLabelView.setTextColor(Color.parseColor("#000000"));
                vh.marginView.setTextColor(Color.parseColor("#000000"));
                vh.marginLabelView.setTextColor(Color.parseColor("#000000"));
                vh.serviceTypeView.setTextColor(Color.parseColor("#000000"));
                vh.serviceTypeLabelView.setTextColor(Color.parseColor("#000000"));
                vh.providerView.setTextColor(Color.parseColor("#000000"));
            } else {
                // Color.parseColor throws IllegalArgumentException on a malformed string. The
                // catch below logs it, and views already recolored keep their new color.
                vh.dateView.setTextColor(Color.parseColor(fontColor));
                vh.accountView.setTextColor(Color.parseColor(fontColor));
                vh.crdrView.setTextColor(Color.parseColor(fontColor));
                vh.amountView.setTextColor(Color.parseColor(fontColor));
                vh.txnIdView.setTextColor(Color.parseColor(fontColor));
                vh.crdrLabelView.setTextColor(Color.parseColor(fontColor));
                vh.transactionIdLabelView.setTextColor(Color.parseColor(fontColor));
                vh.txnAmountLabelView.setTextColor(Color.parseColor(fontColor));
                vh.accountLabelView.setTextColor(Color.parseColor(fontColor));
                vh.marginView.setTextColor(Color.parseColor(fontColor));
                vh.marginLabelView.setTextColor(Color.parseColor(fontColor));
                vh.serviceTypeView.setTextColor(Color.parseColor(fontColor));
                vh.serviceTypeLabelView.setTextColor(Color.parseColor(fontColor));
                vh.providerView.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up each of the row's views once when the row is created, so binding only sets values.
     */
    public final class CommissionViewHolder extends RecyclerView.ViewHolder {

        public final FontBoldTextView providerView;
        public final FontTextView dateView;
        public final FontTextView accountLabelView;
        public final FontTextView txnAmountLabelView;
        public final FontTextView accountView;
        public final FontBoldTextView amountView;
        public final FontTextView transactionIdLabelView;
        public final FontBoldTextView txnIdView;
        public final FontBoldTextView retIdView;
        public final FontTextView crdrLabelView;
        public final FontTextView crdrView;
        public final FontTextView marginLabelView;
        public final FontBoldTextView marginView;
        public final FontTextView serviceTypeLabelView;
        public final FontBoldTextView serviceTypeView;
        public final View rowView;

        public CommissionViewHolder(View itemView) {
            super(itemView);
            // rowView is found by id but not used during binding.
            rowView = itemView.findViewById(R.id.view);
            providerView = itemView.findViewById(R.id.provider);
            dateView = itemView.findViewById(R.id.txt_date);
            accountLabelView = itemView.findViewById(R.id.accountLabel);
            txnAmountLabelView = itemView.findViewById(R.id.txn_amtLabel);
            accountView = itemView.findViewById(R.id.account);
            amountView = itemView.findViewById(R.id.amount);
            transactionIdLabelView = itemView.findViewById(R.id.transactionIdLabel);
            txnIdView = itemView.findViewById(R.id.id_txn);
            retIdView = itemView.findViewById(R.id.retidvalue);
            crdrLabelView = itemView.findViewById(R.id.CRDRLabel);
            crdrView = itemView.findViewById(R.id.crdr);
            marginLabelView = itemView.findViewById(R.id.marginLabel);
            marginView = itemView.findViewById(R.id.margin);
            serviceTypeLabelView = itemView.findViewById(R.id.serviceTypeLabel);
            serviceTypeView = itemView.findViewById(R.id.serviceType);
        }
    }
}
