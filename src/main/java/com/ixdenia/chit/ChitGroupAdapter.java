package com.ixdenia.chit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one card per map in items, using the "name", "amount" and "months" keys.
 */
public final class ChitGroupAdapter extends RecyclerView.Adapter {
    public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    public final Context context;

    public OnItemClickListener listener;
    // Provide a suitable constructor (depends on the kind of dataset)
    public ChitGroupAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        // The caller's list is held by reference, so later changes to it appear here once the
        // adapter is notified.
        this.items = items;

        PrefsStore prefsStore = new PrefsStore(context);
    }
    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public final class ChitViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView nameView;
        public final FontBoldTextView amountView;
        public final FontBoldTextView monthsView;
        public final CardView cardView;
        /**
         * Each view is looked up once per holder. cardView must exist in the layout because every
         * bind sets its click listener.
         */
        public ChitViewHolder(View v) {
            super(v);
            nameView = (FontBoldTextView) v.findViewById(R.id.groupnamevalue);
            amountView = (FontBoldTextView) v.findViewById(R.id.amountvaluedata);
            monthsView = (FontBoldTextView) v.findViewById(R.id.monthvalue);
            FontTextView amountValue = (FontTextView) v.findViewById(R.id.amountvalue);
            FontTextView totalMonthValue = (FontTextView) v.findViewById(R.id.totalmonthvalue);
            FontTextView totalMembersValue = (FontTextView) v.findViewById(R.id.totalmembersvalue);
            FontTextView dueAmountValue = (FontTextView) v.findViewById(R.id.dueamountvalue);
            Button_ipay joinButton = (Button_ipay) v.findViewById(R.id.chitjoin);
            Button_ipay bitButton = (Button_ipay) v.findViewById(R.id.chitbit);
            Button_ipay paymentButton = (Button_ipay) v.findViewById(R.id.chitpayment);
            FontTextView startDateValue = (FontTextView) v.findViewById(R.id.startdatevalue);
            FontTextView endDateValue = (FontTextView) v.findViewById(R.id.enddatevalue);
            cardView = (CardView) v.findViewById(R.id.card_view);
        }
    }
    // Create new views (invoked by the layout manager)
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = ViewSteps.inflateItem(parent, R.layout.membersgroup, parent, false);
        return new ChitViewHolder(itemLayoutView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        ChitViewHolder moHolder = (ChitViewHolder) holder;
        // position must be below items.size(), which is what getItemCount reports.
        final HashMap<String, String> mItem = items.get(position);

        moHolder.nameView.setText(mItem.get("name"));
        // For example, amount "5000" shows "₹ 5000". A missing key shows "₹ null", because the map
        // returns null.
        moHolder.amountView.setText("₹ "+mItem.get("amount"));
        moHolder.monthsView.setText(mItem.get("months"));

        // A new listener on every bind, so a recycled card reports its current position rather
        // than an old one.
        ChitItemClickListener mClickListener = new ChitItemClickListener(this, mItem, position);
        moHolder.cardView.setOnClickListener(mClickListener);

        // Preference reads sit in their own try, so a failure there is only logged and the texts
        // already set stay.
        try{
            PrefsStore prefsStore = new PrefsStore(context);
            String textColor = prefsStore.getText("fontcolor");
            if(textColor.length() > 0){
                if(textColor.equals("#ffffff")){

                }
            }
            String backColor = prefsStore.getText("color");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public final int getItemCount() {

        // Must match items, or onBindViewHolder reads past the end.
        return items.size();
    }

    /**
     * Receives the bound position of the clicked card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
