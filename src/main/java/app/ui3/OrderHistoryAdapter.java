/*
 * Shows ServiceRecord transactions in a RecyclerView and supports search through OrderFilter.
 * allItems holds every record and filteredItems holds the rows on screen; both start as the
 * constructor's list, and the filter replaces filteredItems with a subset or with allItems again.
 * onBindViewHolder colors the status text and the indicator view by status and composes the
 * number, provider, amount, charge and balance texts. It then applies the font color, size and
 * bold flag stored in PrefsStore.
 */
package app.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import java.util.ArrayList;

public final class OrderHistoryAdapter extends RecyclerView.Adapter implements Filterable {
    public ArrayList<ServiceRecord> allItems = new ArrayList<>();
    /**
     * getItemCount and onBindViewHolder read this list, so adapter positions refer to filtered
     * rows, not to allItems.
     */
    public ArrayList<ServiceRecord> filteredItems = new ArrayList<>();
    public final Context context;

    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final FontTextView amountChargedLabelText;
        public final FontTextView amountChargedText;
        public final FontBoldTextView amountText;
        public final FontTextView dateText;
        public final FontBoldTextView balanceCheck1Text;
        public final FontBoldTextView balanceCheckText;
        public final FontBoldTextView numberText;
        public final FontTextView providerText;
        public final FontBoldTextView statusText;
        public final FontTextView txnAmountText;
        public final FontTextView txnIdLabelText;
        public final FontTextView txnIdText;
        public final View view;
        /**
         * Hides the inherited itemView field but is given the same root view.
         */
        public final View itemView;
        /**
         * Captured before any bind recolors the holder, so an unrecognized status can restore the
         * layout's own status color and indicator background on a reused holder.
         */
        private final ColorStateList defaultStatusColors;
        private final Drawable.ConstantState defaultViewBackground;

        public OrderViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.view = view.findViewById(R.id.view);
            this.statusText = (FontBoldTextView) view.findViewById(R.id.status);
            this.dateText = (FontTextView) view.findViewById(R.id.txt_date);
            this.numberText = (FontBoldTextView) view.findViewById(R.id.number);
            this.txnIdText = (FontTextView) view.findViewById(R.id.id_txn);
            this.amountText = (FontBoldTextView) view.findViewById(R.id.amount);
            this.amountChargedText = (FontTextView) view.findViewById(R.id.amount_charged);
            this.providerText = (FontTextView) view.findViewById(R.id.service_provider);
            this.txnAmountText = (FontTextView) view.findViewById(R.id.txn_amt);
            this.txnIdLabelText = (FontTextView) view.findViewById(R.id.txn_id);
            this.amountChargedLabelText = (FontTextView) view.findViewById(R.id.amt_charged);
            this.balanceCheck1Text = (FontBoldTextView) view.findViewById(R.id.balancecheck1);
            this.balanceCheckText = (FontBoldTextView) view.findViewById(R.id.balancecheck);
            this.defaultStatusColors = this.statusText.getTextColors();
            Drawable background = this.view.getBackground();
            // The constant state lets each bind make a fresh Drawable with newDrawable instead of
            // sharing one instance. It stays null when the indicator has no background.
            this.defaultViewBackground = background != null ? background.getConstantState() : null;
        }
    }

    /**
     * Both fields point at the same list until the first filter result arrives, so changes to that
     * list show in both.
     */
    public OrderHistoryAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList arrayList) {
        this.allItems = arrayList;
        this.filteredItems = arrayList;
        this.context = activity;
    }

    @Override
    public final int getItemCount() {
        return this.filteredItems.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout and one holder type serve all rows, so the view type i is not read.
        return new OrderViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.new_order_history_list_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
        // i indexes filteredItems. status must not be null, since the checks below call equals on
        // it.
        ServiceRecord serviceRecord = this.filteredItems.get(i);
        orderViewHolder.statusText.setText(serviceRecord.status);
        Context context = this.context;
        // Status matching is exact and case-sensitive. Statuses other than these five get the
        // layout's default colors here.
        if (serviceRecord.status.equals("REFUND")) {
            orderViewHolder.view.setBackgroundColor(context.getResources().getColor(R.color.on_hold_yellow));
            orderViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.on_hold_yellow));
        } else if (serviceRecord.status.equals("REVERSAL")) {
            orderViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            orderViewHolder.view.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (serviceRecord.status.equals("SUCCESS")) {
            orderViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.darkgreen));
            orderViewHolder.view.setBackgroundColor(context.getResources().getColor(R.color.darkgreen));
        } else if (serviceRecord.status.equals("REVIEW") || serviceRecord.status.equals("PENDING")) {
            orderViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.dialogWarningBackgroundColor));
            orderViewHolder.view.setBackgroundColor(context.getResources().getColor(R.color.dialogWarningBackgroundColor));
        } else {
            // Resetting here matters because a reused holder may still carry a color from a row
            // shown earlier.
            orderViewHolder.statusText.setTextColor(orderViewHolder.defaultStatusColors);
            orderViewHolder.view.setBackground(orderViewHolder.defaultViewBackground != null ? orderViewHolder.defaultViewBackground.newDrawable() : null);
        }
        StringBuilder stringBuilder = new StringBuilder();
        // With a non-empty memberName the text is mobileNumber, a hyphen and memberName; otherwise
        // it is mobileNumber alone.
        stringBuilder.append(serviceRecord.memberName != null && serviceRecord.memberName.length() > 0 ? serviceRecord.mobileNumber + "-" + serviceRecord.memberName : serviceRecord.mobileNumber);
        orderViewHolder.numberText.setText(stringBuilder.toString());
        orderViewHolder.dateText.setText(serviceRecord.date);
        orderViewHolder.txnIdText.setText(serviceRecord.transactionId);
        orderViewHolder.providerText.setText(serviceRecord.type + " - " + serviceRecord.subType);
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(serviceRecord.entryType.equalsIgnoreCase("DR") ? new StringBuilder() : new StringBuilder());
        stringBuilder2.append(serviceRecord.amount);
        orderViewHolder.amountText.setText(stringBuilder2.toString());
        StringBuilder stringBuilder3 = new StringBuilder();
        // The charge gets "-" when entryType is "DR" in any letter case and "+" otherwise, e.g.
        // entryType "dr" and charged "2.50" give "-2.50". A null entryType throws.
        stringBuilder3.append(serviceRecord.entryType.equalsIgnoreCase("DR") ? "-" : "+");
        stringBuilder3.append(serviceRecord.charged);
        orderViewHolder.amountChargedText.setText(stringBuilder3.toString());
        StringBuilder stringBuilder4 = new StringBuilder();
        // The balance is prefixed with the rupee sign, e.g. balance "150" shows as "₹150".
        stringBuilder4.append("\u20b9");
        stringBuilder4.append(serviceRecord.balance);
        orderViewHolder.balanceCheck1Text.setText(stringBuilder4);
        orderViewHolder.itemView.setOnClickListener(new EmptyClickListener2());
        // Everything below is styling from PrefsStore. A bad color or size string makes
        // Color.parseColor or Float.parseFloat throw, which is caught here. The remaining styling
        // for this row is then skipped, and the texts already set stay.
        try {
            new PrefsStore(context);
            String text = PrefsStore.getText("fontcolor");
            // A non-empty font color overrides the status color chosen above, since statusText is
            // recolored here too; only the indicator view keeps its status color.
            if (text != null && text.length() > 0) {
                // A white font color is swapped for black on all twelve text views.
                if (text.equals("#ffffff")) {
                    orderViewHolder.amountText.setTextColor(Color.parseColor("#000000"));
                    orderViewHolder.amountChargedText.setTextColor(Color.parseColor("#000000"));
                    orderViewHolder.txnIdText.setTextColor(Color.parseColor("#000000"));
                    orderViewHolder.numberText.setTextColor(Color.parseColor("#000000"));
                    orderViewHolder.providerText.setTextColor(Color.parseColor("#000000"));
                    orderViewHolder.statusText.setTextColor(Color.parseColor("#000000"));
                    orderViewHolder.dateText.setTextColor(Color.parseColor("#000000"));
                    orderViewHolder.txnAmountText.setTextColor(Color.parseColor("#000000"));
                    orderViewHolder.txnIdLabelText.setTextColor(Color.parseColor("#000000"));
                    orderViewHolder.amountChargedLabelText.setTextColor(Color.parseColor("#000000"));
                    orderViewHolder.balanceCheck1Text.setTextColor(Color.parseColor("#000000"));
                    orderViewHolder.balanceCheckText.setTextColor(Color.parseColor("#000000"));
                } else {
                    orderViewHolder.amountText.setTextColor(Color.parseColor(text));
                    orderViewHolder.amountChargedText.setTextColor(Color.parseColor(text));
                    orderViewHolder.txnIdText.setTextColor(Color.parseColor(text));
                    orderViewHolder.numberText.setTextColor(Color.parseColor(text));
                    orderViewHolder.providerText.setTextColor(Color.parseColor(text));
                    orderViewHolder.statusText.setTextColor(Color.parseColor(text));
                    orderViewHolder.dateText.setTextColor(Color.parseColor(text));
                    orderViewHolder.txnAmountText.setTextColor(Color.parseColor(text));
                    orderViewHolder.txnIdLabelText.setTextColor(Color.parseColor(text));
                    orderViewHolder.amountChargedLabelText.setTextColor(Color.parseColor(text));
                    orderViewHolder.balanceCheck1Text.setTextColor(Color.parseColor(text));
                    orderViewHolder.balanceCheckText.setTextColor(Color.parseColor(text));
                }
            }
            // The stored value is a text size in scaled pixels, as setTextSize(float) takes sp,
            // e.g. "14" gives 14sp on every field.
            String text2 = PrefsStore.getText("fontstyle");
            if (text2 != null && text2.length() > 0) {
                orderViewHolder.amountText.setTextSize(Float.parseFloat(text2));
                orderViewHolder.amountChargedText.setTextSize(Float.parseFloat(text2));
                orderViewHolder.txnIdText.setTextSize(Float.parseFloat(text2));
                orderViewHolder.numberText.setTextSize(Float.parseFloat(text2));
                orderViewHolder.providerText.setTextSize(Float.parseFloat(text2));
                orderViewHolder.statusText.setTextSize(Float.parseFloat(text2));
                orderViewHolder.dateText.setTextSize(Float.parseFloat(text2));
                orderViewHolder.txnAmountText.setTextSize(Float.parseFloat(text2));
                orderViewHolder.txnIdLabelText.setTextSize(Float.parseFloat(text2));
                orderViewHolder.amountChargedLabelText.setTextSize(Float.parseFloat(text2));
                orderViewHolder.balanceCheck1Text.setTextSize(Float.parseFloat(text2));
                orderViewHolder.balanceCheckText.setTextSize(Float.parseFloat(text2));
            }
            // Style 1 is Typeface.BOLD. With a null typeface, the default typeface in bold is used
            // on all twelve fields.
            if (PrefsStore.getFlag("reportfontstyle")) {
                orderViewHolder.amountText.setTypeface(null, 1);
                orderViewHolder.amountChargedText.setTypeface(null, 1);
                orderViewHolder.txnIdText.setTypeface(null, 1);
                orderViewHolder.numberText.setTypeface(null, 1);
                orderViewHolder.providerText.setTypeface(null, 1);
                orderViewHolder.statusText.setTypeface(null, 1);
                orderViewHolder.dateText.setTypeface(null, 1);
                orderViewHolder.txnAmountText.setTypeface(null, 1);
                orderViewHolder.txnIdLabelText.setTypeface(null, 1);
                orderViewHolder.amountChargedLabelText.setTypeface(null, 1);
                orderViewHolder.balanceCheck1Text.setTypeface(null, 1);
                orderViewHolder.balanceCheckText.setTypeface(null, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Filter getFilter() {
        // A new filter is made on each call. It holds this adapter and writes its results into
        // filteredItems.
        return new OrderFilter(this);
    }
}
