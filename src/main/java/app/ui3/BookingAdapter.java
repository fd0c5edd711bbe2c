/*
 * Binds a list of BookingItem records into card rows of a RecyclerView. onCreateViewHolder
 * inflates item_booking_layout into a BookingViewHolder that looks up every view once.
 * onBindViewHolder copies one item's fields into those views, colours the status, attaches a click
 * listener for the position and then applies the stored fontcolor preference. The status colour is
 * chosen before the preference block, and that block never touches statusValue, so the status
 * keeps its own colour. Items are read through the list reference passed to the constructor.
 */
package app.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.BookingItem;

import java.util.ArrayList;

public final class BookingAdapter extends RecyclerView.Adapter {
    /**
     * Used for the colour resources and to construct the PrefsStore on each bind.
     */
    public final Context context;
    /**
     * Replaced in the constructor by the caller's list reference, not a copy, so the owner's later
     * edits to that list appear when rows rebind.
     */
    public ArrayList<BookingItem> items = new ArrayList<BookingItem>();

    public BookingAdapter(Context context, ArrayList<BookingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fills one card for position p. The status colour is set for four known values, and any
     * other status gets the layout's original status colour.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int p) {

        // The cast holds because onCreateViewHolder only ever builds BookingViewHolder instances.
        BookingViewHolder holder = (BookingViewHolder) holder1;
        holder.accountValue.setText(items.get(p).account);
        holder.statusValue.setText(items.get(p).status);
        holder.serviceValue.setText(items.get(p).serviceType);
        holder.transactionIdValue.setText(items.get(p).txnId);
        // The memberIdValue view shows the item's category field.
        holder.memberIdValue.setText(items.get(p).category);

        holder.amountValue.setText(items.get(p).amount);
        /**
         * Status text color depends on the status value.
         */

        if(items.get(p).status.equals("REVERSAL")){
            // Matching is exact and case-sensitive, so a status of "success" gets the default
            // colour, not green.
            holder.statusValue.setTextColor(context.getResources().getColor(R.color.red));
        }else{
           if (items.get(p).status.equals("REFUND")) {
                holder.statusValue.setTextColor(context.getResources().getColor(R.color.on_hold_yellow));
            }
           else if (items.get(p).status.equals("SUCCESS")) {
                holder.statusValue.setTextColor(context.getResources().getColor(R.color.darkgreen));
            }
           else if (items.get(p).status.equals("PENDING")) {
                // PENDING uses the same red as REVERSAL.
                holder.statusValue.setTextColor(context.getResources().getColor(R.color.red));
            }
           else {
                // Restores the colour captured when the holder was created; without this, a
                // recycled card that last showed SUCCESS would keep its green for an unlisted
                // status.
                holder.statusValue.setTextColor(holder.statusDefaultColors);
            }
        }

        // A new listener is made on every bind and holds the adapter and the position p at bind
        // time.
        TicketClickListener listener = new TicketClickListener(this, p);
        holder.cardView.setOnClickListener(listener);
try {


    // A PrefsStore is constructed with the context before the static getText call reads the
    // fontcolor preference; the instance itself is not kept.
    new PrefsStore(context);
    String fontcolor = PrefsStore.getText("fontcolor");

    // A null or empty preference leaves every label and value with its current colour.
    if (fontcolor != null && fontcolor.length() > 0) {
        // The comparison is exact, so only lowercase "#ffffff" selects black text; "#FFFFFF" goes
        // to the else branch and is applied as given.
        boolean is_white = fontcolor.equals("#ffffff");

        if (is_white) {
            holder.transactionIdLabel.setTextColor(Color.parseColor("#000000"));
            holder.statusLabel.setTextColor(Color.parseColor("#000000"));
            holder.serviceLabel.setTextColor(Color.parseColor("#000000"));
            holder.accountLabel.setTextColor(Color.parseColor("#000000"));
            holder.memberIdLabel.setTextColor(Color.parseColor("#000000"));
            holder.amountLabel.setTextColor(Color.parseColor("#000000"));
            holder.transactionIdValue.setTextColor(Color.parseColor("#000000"));
            holder.serviceValue.setTextColor(Color.parseColor("#000000"));
            holder.accountValue.setTextColor(Color.parseColor("#000000"));
            holder.memberIdValue.setTextColor(Color.parseColor("#000000"));
            holder.amountValue.setTextColor(Color.parseColor("#000000"));
        } else {
            // Color.parseColor throws on a string it cannot parse, such as "blue-ish"; the catch
            // below prints it, and the views after the failing call keep their earlier colours.
            holder.transactionIdLabel.setTextColor(Color.parseColor(fontcolor));
            holder.statusLabel.setTextColor(Color.parseColor(fontcolor));
            holder.serviceLabel.setTextColor(Color.parseColor(fontcolor));
            holder.accountLabel.setTextColor(Color.parseColor(fontcolor));
            holder.memberIdLabel.setTextColor(Color.parseColor(fontcolor));
            holder.amountLabel.setTextColor(Color.parseColor(fontcolor));
            holder.transactionIdValue.setTextColor(Color.parseColor(fontcolor));
            holder.serviceValue.setTextColor(Color.parseColor(fontcolor));
            holder.accountValue.setTextColor(Color.parseColor(fontcolor));
            holder.memberIdValue.setTextColor(Color.parseColor(fontcolor));
            holder.amountValue.setTextColor(Color.parseColor(fontcolor));
        }

    }
}
    catch (Exception ex){
    ex.printStackTrace();
}


        }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.item_booking_layout, parent, false);
        RecyclerView.ViewHolder viewHolder = new BookingViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up each label and value view once at creation, so binds only set text and colours.
     */
    public final class BookingViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;
        public final FontBoldTextView transactionIdValue;
        public final FontBoldTextView statusValue;
        public final FontBoldTextView serviceValue;
        public final FontBoldTextView accountValue;
        public final FontBoldTextView memberIdValue;
        public final FontBoldTextView amountValue;
        public final ColorStateList statusDefaultColors;

        public final FontTextView transactionIdLabel;
        public final FontTextView statusLabel;
        public final FontTextView serviceLabel;
        public final FontTextView accountLabel;
        public final FontTextView memberIdLabel;
        public final FontTextView amountLabel;


        public BookingViewHolder(View view) {
            super(view);

            transactionIdLabel = (FontTextView)view.findViewById(R.id.transactionidLabel);
            statusLabel = (FontTextView)view.findViewById(R.id.statusLabel);
            serviceLabel = (FontTextView)view.findViewById(R.id.serviceLabel);
            accountLabel = (FontTextView)view.findViewById(R.id.accountLabel);
            memberIdLabel = (FontTextView)view.findViewById(R.id.memberIdLabel);
            amountLabel = (FontTextView)view.findViewById(R.id.amountLabel);

            transactionIdValue = (FontBoldTextView)view.findViewById(R.id.transactionidValue);
            statusValue = (FontBoldTextView)view.findViewById(R.id.status);
            // Read right after lookup, before any bind can change it, so it keeps the layout's own
            // status colours for the unlisted-status case.
            statusDefaultColors = statusValue.getTextColors();
            serviceValue = (FontBoldTextView)view.findViewById(R.id.serivce);
            accountValue = (FontBoldTextView)view.findViewById(R.id.account);
            memberIdValue = (FontBoldTextView)view.findViewById(R.id.memberId);
            amountValue = (FontBoldTextView)view.findViewById(R.id.amount);

            cardView = (CardView)view.findViewById(R.id.card_view);
        }
    }
}
