/*
 * Shows credit limit records in a list, one row per CreditLimitRecord. onBindViewHolder copies
 * nine string fields of the record at the given position straight into matching bold text views,
 * with no formatting of its own, then reads the stored "fontcolor" preference. The holder finds
 * all nine views once when it is created, and getItemCount reports the size of the same list that
 * binding indexes.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.model.CreditLimitRecord;

import java.util.ArrayList;

public final class StockLimitAdapter extends RecyclerView.Adapter<StockLimitAdapter.StockLimitViewHolder> {

    /**
     * Used only during binding, to build a PrefsStore for the font colour lookup.
     */
    public final Context context;
    /**
     * Replaced by the constructor's list and kept by reference, so a caller that changes that list
     * must notify the adapter before the next bind.
     */
    public ArrayList<CreditLimitRecord> stocks = new ArrayList<>();

    //constructor, call on creating required data source pass in the arraylist
    public StockLimitAdapter(ArrayList<CreditLimitRecord> data, Context context) {
        this.stocks = data;
        this.context = context;
    }

    //inflate an item view and return a new view holder
    @NonNull
    @Override
    public StockLimitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.stocklimitadapter, parent, false);
        return new StockLimitViewHolder(view);
    }

    @Override
    //bind data from data source to ViewHolder's views
    public void onBindViewHolder(@NonNull final StockLimitViewHolder holder, final int position) {

        // Every field is written on every bind, which overwrites whatever a recycled holder showed
        // before; a null field clears its view, since TextView.setText treats null as empty text.
        final String datevalue = stocks.get(position).date;
        holder.stockDateView.setText(datevalue);

        final String memberidvalue = stocks.get(position).memberId;
        holder.stockMemberIdView.setText(memberidvalue);

        final String creditlimittext = stocks.get(position).creditLimit;
        holder.creditLimitView.setText(creditlimittext);

        final String closinglimittext = stocks.get(position).closingLimit;
        holder.closingLimitView.setText(closinglimittext);


        final String chargetext = stocks.get(position).chargedLimit;
        holder.chargedLimitView.setText(chargetext);

        final String chargesvalue = stocks.get(position).charges;
        holder.chargesView.setText(chargesvalue);


        final String normsvalue = stocks.get(position).norms;
        holder.normsView.setText(normsvalue);

        final String mainbalvalue = stocks.get(position).mainBalance;
        holder.mainBalanceView.setText(mainbalvalue);

        final String incentivevalue = stocks.get(position).incentive;
        holder.incentiveView.setText(incentivevalue);

        try {
            PrefsStore pref = new PrefsStore(context);
            String fontColor = pref.getText("fontcolor");
            if (fontColor != null && fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {
                } else {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //return the size of your data set
    @Override
    public int getItemCount() {
        // Must match stocks, because binding calls stocks.get(position); a count larger than the
        // list would throw IndexOutOfBoundsException during binding.
        return stocks.size();
    }


    //Provide reference to the views for each data item
    //Complex data items may need more than one view per item and
    //we provide access to all the views for a data item in a view holder
    public final class StockLimitViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView stockMemberIdView;
        public final FontBoldTextView stockDateView;
        public final FontBoldTextView creditLimitView;
        public final FontBoldTextView closingLimitView;
        public final FontBoldTextView chargesView;
        public final FontBoldTextView chargedLimitView;
        public final FontBoldTextView normsView;
        public final FontBoldTextView mainBalanceView;
        public final FontBoldTextView incentiveView;

        /**
         * The nine lookups pair each record field with its view id, for example memberId with
         * stockmemberid and mainBalance with stockmainbalvalue.
         */
        public StockLimitViewHolder(@NonNull View itemView) {
            super(itemView);

            stockMemberIdView = itemView.findViewById(R.id.stockmemberid);
            stockDateView = itemView.findViewById(R.id.stockdatevalue);
            creditLimitView = itemView.findViewById(R.id.stockcreditlimitvalue);
            closingLimitView = itemView.findViewById(R.id.stockclosinglimitvalue);
            chargesView = itemView.findViewById(R.id.stockchargesvalue);
            chargedLimitView = itemView.findViewById(R.id.stockchargedlimitvalue);
            normsView = itemView.findViewById(R.id.stocknormsvalue);
            mainBalanceView = itemView.findViewById(R.id.stockmainbalvalue);
            incentiveView = itemView.findViewById(R.id.stockincentivevalue);
        }
    }
}
