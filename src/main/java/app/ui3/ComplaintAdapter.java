/*
 * Binds complaint records to cards in a RecyclerView. Each bind copies six text fields from the
 * record in visibleItems, colors the status bar and label by status, sizes the amount by its
 * length, attaches a detail click listener, and then applies the stored font color, size and bold
 * preferences. The stored preferences are applied last, so a stored size overrides the amount size
 * chosen earlier. Each holder keeps the layout's original bar background, so a recycled card can
 * be reset when its status has no color of its own.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.TransactionItem;

import java.util.ArrayList;

import app.prefs.PrefsStore;

/**
 * Adapter for complaint rows. allItems and visibleItems start as the same list. Each row is drawn
 * from visibleItems, the list the search filter leaves shown.
 */
public final class ComplaintAdapter extends RecyclerView.Adapter {

    public ArrayList<TransactionItem> allItems;
    public final Context context;

    public ArrayList<TransactionItem> visibleItems;

    public ComplaintAdapter(Context context, ArrayList<TransactionItem> array_items) {
        this.allItems = new ArrayList<>();
        this.context = context;
        this.allItems = array_items;
        this.visibleItems = array_items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_complaints, parent, false);
        return new ComplaintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ComplaintViewHolder h = (ComplaintViewHolder) holder;
        // listItems is the same list as visibleItems, so the two names read the same row.
        ArrayList<TransactionItem> listItems = this.visibleItems;

        // Status must not be null: the equals checks below call methods on it without a guard.
        h.statusText.setText(visibleItems.get(position).status);

        String selected_date = visibleItems.get(position).date;
        h.dateText.setText(selected_date);

        String id_transaction = visibleItems.get(position).txnId;
        h.txnIdText.setText(id_transaction);

        String total = visibleItems.get(position).amount;
        h.amountText.setText(total);
        String service = visibleItems.get(position).provider;
        h.providerText.setText(service);
        String title = visibleItems.get(position).txnAmount;
        h.txnAmountText.setText(title);
        // Exact, case-sensitive status match. PENDING is orange, REFUND red, SUCCESS dark green
        // and REVERSAL yellow. Any other status gets the layout's own bar background.
        if (visibleItems.get(position).status.equals("PENDING")) {
            h.statusBar.setBackgroundColor(context.getResources().getColor(R.color.bg_orange));
            h.statusText.setTextColor(context.getResources().getColor(R.color.bg_orange));
        } else if (visibleItems.get(position).status.equals("REFUND")) {
            h.statusBar.setBackgroundColor(context.getResources().getColor(R.color.red));
            h.statusText.setTextColor(context.getResources().getColor(R.color.red));
        } else if (visibleItems.get(position).status.equals("SUCCESS")) {
            h.statusBar.setBackgroundColor(context.getResources().getColor(R.color.darkgreen));
            h.statusText.setTextColor(context.getResources().getColor(R.color.darkgreen));
        } else if (visibleItems.get(position).status.equals("REVERSAL")) {
            h.statusBar.setBackgroundColor(context.getResources().getColor(R.color.yellow_promotion));
            h.statusText.setTextColor(context.getResources().getColor(R.color.yellow_promotion));
        } else {
            // A fresh drawable is made from the saved ConstantState, so a card that last showed a
            // colored status gets the layout's bar back. Reusing one drawable instance across
            // views would share its state. The label text color is not reset in this branch; the
            // step below sets it.
            h.statusBar.setBackground(h.defaultBar != null ? h.defaultBar.newDrawable() : null);
        }

        try {
            // Amounts of 25 characters or more use size 9 and shorter ones size 12, so a
            // 30-character amount drops to 9. A null amount throws here and is caught, and the
            // size from a previous bind stays.
            if (listItems.get(position).amount.length() >= 25) {
                h.amountText.setTextSize(9);
            } else {
                h.amountText.setTextSize(12);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Apply colors dynamically
        String boundStatus = visibleItems.get(position).status;
        // This runs after the block above, so REVERSAL labels, and any status not listed above,
        // end with one of these two fixed colors. RESOLVED gets the first and everything else the
        // second.
        if (!boundStatus.equals("PENDING") && !boundStatus.equals("REFUND") && !boundStatus.equals("SUCCESS")) {
            h.statusText.setTextColor(Color.parseColor(
                    listItems.get(position).status.equals("RESOLVED") ? "#29a329" : "#e6e600"
            ));
        }

        // A new listener is made on every bind so it carries the position this holder now shows.
        ComplaintDetailClickListener dl = new ComplaintDetailClickListener(this, position);
        h.cardView.setOnClickListener(dl);


        {
            try {
                PrefsStore preferences = new PrefsStore(this.context);
                // The stored color is parsed with Color.parseColor. An unparseable value throws
                // into the catch below, which also skips the font size and bold steps that follow.
                String fontcolor = PrefsStore.getText("fontcolor");
                if (fontcolor != null) {
                    if (fontcolor.length() > 0) {
                        // Only the exact string "#ffffff" is swapped for "#000000"; other
                        // spellings of the same color pass through unchanged.
                        if (fontcolor.equals("#ffffff")) {
                            h.dateText.setTextColor(Color.parseColor("#000000"));
                            h.txnIdText.setTextColor(Color.parseColor("#000000"));
                            h.amountText.setTextColor(Color.parseColor("#000000"));
                            h.providerText.setTextColor(Color.parseColor("#000000"));
                            h.txnAmountText.setTextColor(Color.parseColor("#000000"));

                            h.userIdText.setTextColor(Color.parseColor("#000000"));
                            h.spokeWithText.setTextColor(Color.parseColor("#000000"));
                            h.txnRefText.setTextColor(Color.parseColor("#000000"));
                            h.typeText.setTextColor(Color.parseColor("#000000"));
                        } else {
                            h.dateText.setTextColor(Color.parseColor(fontcolor));
                            h.txnIdText.setTextColor(Color.parseColor(fontcolor));
                            h.amountText.setTextColor(Color.parseColor(fontcolor));
                            h.providerText.setTextColor(Color.parseColor(fontcolor));
                            h.txnAmountText.setTextColor(Color.parseColor(fontcolor));

                            h.userIdText.setTextColor(Color.parseColor(fontcolor));
                            h.spokeWithText.setTextColor(Color.parseColor(fontcolor));
                            h.txnRefText.setTextColor(Color.parseColor(fontcolor));
                            h.typeText.setTextColor(Color.parseColor(fontcolor));
                        }
                    }
                }

                // The size steps run only for a non-empty stored value. A non-numeric value makes
                // parseFloat throw on the first field, so no field gets the new size.
                String fontstyle = PrefsStore.getText("fontstyle");
                if (fontstyle != null) {
                    if (fontstyle.length() > 0) {
                        // Runs after the length-based amount size, so any stored size replaces the
                        // 9 or 12 chosen above.
                        h.dateText.setTextSize(Float.parseFloat(fontstyle));
                        h.txnIdText.setTextSize(Float.parseFloat(fontstyle));
                        h.amountText.setTextSize(Float.parseFloat(fontstyle));
                        h.providerText.setTextSize(Float.parseFloat(fontstyle));
                        h.txnAmountText.setTextSize(Float.parseFloat(fontstyle));

                        h.userIdText.setTextSize(Float.parseFloat(fontstyle));
                        h.spokeWithText.setTextSize(Float.parseFloat(fontstyle));
                        h.txnRefText.setTextSize(Float.parseFloat(fontstyle));
                        h.typeText.setTextSize(Float.parseFloat(fontstyle));

                        // Bold is applied only when a size is also stored, because this check is
                        // nested inside the size branch.
                        if (PrefsStore.getFlag("reportfontstyle")) {
                            h.dateText.setTypeface(null, Typeface.BOLD);
                            h.txnIdText.setTypeface(null, Typeface.BOLD);
                            h.amountText.setTypeface(null, Typeface.BOLD);
                            h.providerText.setTypeface(null, Typeface.BOLD);
                            h.txnAmountText.setTypeface(null, Typeface.BOLD);
                            h.userIdText.setTypeface(null, Typeface.BOLD);
                            h.spokeWithText.setTypeface(null, Typeface.BOLD);
                            h.txnRefText.setTypeface(null, Typeface.BOLD);
                            h.typeText.setTypeface(null, Typeface.BOLD);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, so the item count and the positions used in binding both refer
        // to visibleItems.
        return visibleItems.size();
    }

    public final class ComplaintViewHolder extends RecyclerView.ViewHolder        // stores and recycles views as they are scrolled off screen
    {
        public final FontTextView dateText, txnIdText,
                amountText, providerText, txnAmountText, userIdText, spokeWithText, txnRefText, typeText;
        public final FontBoldTextView statusText;
        public final View statusBar;
        /**
         * A ConstantState rather than the Drawable is kept, because setBackgroundColor replaces
         * the bar's background on colored binds and the original has to be rebuilt from it.
         */
        public final Drawable.ConstantState defaultBar;

        public final CardView cardView;

        public ComplaintViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.status);
            dateText = itemView.findViewById(R.id.txt_date);
            txnIdText = itemView.findViewById(R.id.id_txn);
            amountText = itemView.findViewById(R.id.amountText);
            providerText = itemView.findViewById(R.id.service_provider);
            txnAmountText = itemView.findViewById(R.id.txn_amt);
            cardView = itemView.findViewById(R.id.card_view);
            userIdText = itemView.findViewById(R.id.userIdLabel);
            spokeWithText = itemView.findViewById(R.id.spokeWithLabel);
            txnRefText = itemView.findViewById(R.id.txn_id);
            typeText = itemView.findViewById(R.id.type);
            statusBar = itemView.findViewById(R.id.view);
            Drawable bar = statusBar.getBackground();
            // If the layout gives the bar no background, this is null and the reset branch in
            // binding clears the background instead.
            defaultBar = bar != null ? bar.getConstantState() : null;
        }
    }
}
