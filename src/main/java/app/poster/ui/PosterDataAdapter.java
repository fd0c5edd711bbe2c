/*
 * Binds each row, a map of strings, into a card by creating a label text view and a bold value
 * text view for every entry at bind time instead of using fixed layout fields. Entries alternate
 * between two columns of the item layout: odd-numbered entries go into primaryLayout with
 * left-aligned text, and even-numbered ones go into secondaryLayout with right-aligned text. A
 * fixed set of keys is built and then removed again, so those entries never show. An entry keyed
 * status gets its value coloured according to its text. The card's click listener is built from
 * this adapter and the row position.
 */
package app.poster.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.view.Gravity;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.sps.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.posterdata.PosterActivity;

import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PosterDataAdapter extends RecyclerView.Adapter<PosterDataAdapter.PosterViewHolder> {
    /**
     * The list that is shown and counted by getItemCount. It is not final, so it can be replaced,
     * and it starts as the same list object as originalItems.
     */
    public ArrayList<HashMap<String, String>> items;
    /**
     * Keeps the list passed to the constructor even if items is later reassigned.
     */
    public final ArrayList<HashMap<String, String>> originalItems;
    public final Context context;
    /**
     * Holds the row map of the latest bind and is overwritten by every onBindViewHolder call, so
     * it reflects only the last position bound.
     */
    public Map<String, String> currentItem;
    public final PrefsStore sessionManager;

    /**
     * Both lists start as one object, so content changes made through either list show in both.
     * The activity also serves as the Context for creating views and resolving colours.
     */
    public PosterDataAdapter(ArrayList<HashMap<String, String>> items, final PosterActivity activity) {
        this.originalItems = items;
        this.items = items;
        this.context = activity;
        this.sessionManager = new PrefsStore(activity);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Every row uses the same item layout, whatever the view type n is.
        View view = androidx.fragment.app.ViewSteps.inflateItem(viewGroup, com.ixdenia.R.layout.aepsreportdynamic, viewGroup, false);
        return new PosterViewHolder(view);
    }

    /**
     * Holds the two column containers that onBindViewHolder fills and the card that receives the
     * click listener.
     */
    public final class PosterViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout primaryLayout;
        public final LinearLayout secondaryLayout;
        public final CardView cardView;

        public PosterViewHolder(View view) {
            super(view);
            this.primaryLayout = view.findViewById(com.ixdenia.R.id.ll_what_new);
            this.secondaryLayout = view.findViewById(com.ixdenia.R.id.ll_what_new1);
            this.cardView = view.findViewById(com.ixdenia.R.id.card_view);
        }
    }

    @Override
    public void onBindViewHolder(PosterViewHolder posterViewHolder, final int n) {
        // n2 counts every entry of the row, hidden ones included, and its parity picks the entry's
        // column.
        int n2 = 0;
        this.currentItem = new HashMap<>();
        this.currentItem = this.items.get(n);
        // Holders are recycled, so the text views made for an earlier row must be cleared first,
        // or they would pile up beside the new ones.
        posterViewHolder.primaryLayout.removeAllViews();
        posterViewHolder.secondaryLayout.removeAllViews();
        // Columns follow the map's iteration order and count hidden entries too. For entries Name,
        // type, Status in that order: Name gets n2=1 (primary), type gets n2=2 (secondary, then
        // removed) and Status gets n2=3 (primary). Both visible entries therefore end up in the
        // primary column.
        for (Map.Entry<String, String> entry : this.currentItem.entrySet()) {
            n2++;
            // Entries alternate between the primary and the secondary column
            if (n2 % 2 != 0) {
                FontTextView key = new FontTextView(this.context);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The margins add 5
                // pixels above and below each view.
                ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(-1, -2);
                marginLayoutParams.setMargins(0, 5, 0, 5);
                key.setLayoutParams(marginLayoutParams);
                // Gravity 19 is LEFT (3) combined with CENTER_VERTICAL (16), so primary-column
                // text is left-aligned, while the secondary column uses Gravity.RIGHT.
                key.setGravity(19);
                // Keys and values are each capped at two lines.
                key.setMaxLines(2);
                key.setTextSize(13.0f);
                key.setText(entry.getKey());
                final FontBoldTextView value = new FontBoldTextView(this.context);
                ViewGroup.MarginLayoutParams marginLayoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                marginLayoutParams2.setMargins(0, 5, 0, 5);
                value.setLayoutParams(marginLayoutParams2);
                value.setGravity(19);
                value.setMaxLines(2);
                value.setTextSize(13.0f);
                // Black is the default colour, and only the status branch below overrides it.
                value.setTextColor(this.context.getResources().getColor(R.color.black));
                // The contains test lets keys such as image1_status through, but the exact,
                // case-insensitive test that follows passes only a key equal to status, so
                // per-image status values stay black. Values are also compared ignoring case, so
                // approved turns green and any unlisted value keeps the black default.
                if (entry.getKey().contains("status") || entry.getKey().contains("Status")) {
                    if (entry.getKey().equalsIgnoreCase("status") || entry.getKey().equalsIgnoreCase("Status")) {
                        if (entry.getValue().equalsIgnoreCase("Rejected"))
                            value.setTextColor(this.context.getResources().getColor(com.ixdenia.R.color.red));
                        else if (entry.getValue().equalsIgnoreCase("Approved"))
                            value.setTextColor(this.context.getResources().getColor(com.ixdenia.R.color.green_success));
                        else if (entry.getValue().equalsIgnoreCase("Pending"))
                            value.setTextColor(this.context.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                        else if (entry.getValue().equalsIgnoreCase("Waiting for Approval"))
                            value.setTextColor(this.context.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                    }
                }
                value.setText(entry.getValue());
                // The key is added before its value, so it comes first in the column.
                posterViewHolder.primaryLayout.addView(key);
                posterViewHolder.primaryLayout.addView(value);
                value.setWidth(2);
                key.setWidth(2);
                // Keys image1, image2, image3, type, parent and image1_status to image3_status are
                // still created, added and then removed here. They take no space, yet they still
                // advance n2 and so shift the column of every later entry.
                if (entry.getKey().equals("image1")) {
                    posterViewHolder.primaryLayout.removeView(key);
                    posterViewHolder.primaryLayout.removeView(value);
                }
                if (entry.getKey().equals("image2")) {
                    posterViewHolder.primaryLayout.removeView(key);
                    posterViewHolder.primaryLayout.removeView(value);
                }
                if (entry.getKey().equals("image3")) {
                    posterViewHolder.primaryLayout.removeView(key);
                    posterViewHolder.primaryLayout.removeView(value);
                }
                if (entry.getKey().equals("type")) {
                    posterViewHolder.primaryLayout.removeView(key);
                    posterViewHolder.primaryLayout.removeView(value);
                }
                if (entry.getKey().equals("parent")) {
                    posterViewHolder.primaryLayout.removeView(key);
                    posterViewHolder.primaryLayout.removeView(value);
                }
                if (entry.getKey().equals("image1_status")) {
                    posterViewHolder.primaryLayout.removeView(key);
                    posterViewHolder.primaryLayout.removeView(value);
                }
                if (entry.getKey().equals("image2_status")) {
                    posterViewHolder.primaryLayout.removeView(key);
                    posterViewHolder.primaryLayout.removeView(value);
                }
                if (entry.getKey().equals("image3_status")) {
                    posterViewHolder.primaryLayout.removeView(key);
                    posterViewHolder.primaryLayout.removeView(value);
                }
            } else {
                // Even-numbered entries are built the same way as in the primary branch, but
                // right-aligned and added to secondaryLayout.
                FontTextView key = new FontTextView(this.context);
                ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(-1, -2);
                marginLayoutParams.setMargins(0, 5, 0, 5);
                key.setLayoutParams(marginLayoutParams);
                key.setGravity(Gravity.RIGHT);
                key.setMaxLines(2);
                key.setText(entry.getKey());
                key.setTextSize(13.0f);
                final FontBoldTextView value = new FontBoldTextView(this.context);
                ViewGroup.MarginLayoutParams marginLayoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                marginLayoutParams2.setMargins(0, 5, 0, 5);
                value.setLayoutParams(marginLayoutParams2);
                value.setGravity(Gravity.RIGHT);
                value.setMaxLines(2);
                value.setTextSize(13.0f);
                value.setTextColor(this.context.getResources().getColor(R.color.black));
                // These are the same status colouring rules as in the primary column.
                if (entry.getKey().contains("status") || entry.getKey().contains("Status")) {
                    if (entry.getKey().equalsIgnoreCase("status") || entry.getKey().equalsIgnoreCase("Status")) {
                        if (entry.getValue().equalsIgnoreCase("Rejected"))
                            value.setTextColor(this.context.getResources().getColor(com.ixdenia.R.color.red));
                        else if (entry.getValue().equalsIgnoreCase("Approved"))
                            value.setTextColor(this.context.getResources().getColor(com.ixdenia.R.color.green_success));
                        else if (entry.getValue().equalsIgnoreCase("Pending"))
                            value.setTextColor(this.context.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                        else if (entry.getValue().equalsIgnoreCase("Waiting for Approval"))
                            value.setTextColor(this.context.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                    }
                }
                value.setText(entry.getValue());
                posterViewHolder.secondaryLayout.addView(key);
                posterViewHolder.secondaryLayout.addView(value);
                value.setWidth(2);
                key.setWidth(2);
                // This hidden-key list has to match the primary one, since parity alone decides
                // which column an entry reaches.
                if (entry.getKey().equals("image1")) {
                    posterViewHolder.secondaryLayout.removeView(key);
                    posterViewHolder.secondaryLayout.removeView(value);
                }
                if (entry.getKey().equals("image2")) {
                    posterViewHolder.secondaryLayout.removeView(key);
                    posterViewHolder.secondaryLayout.removeView(value);
                }
                if (entry.getKey().equals("image3")) {
                    posterViewHolder.secondaryLayout.removeView(key);
                    posterViewHolder.secondaryLayout.removeView(value);
                }
                if (entry.getKey().equals("type")) {
                    posterViewHolder.secondaryLayout.removeView(key);
                    posterViewHolder.secondaryLayout.removeView(value);
                }
                if (entry.getKey().equals("parent")) {
                    posterViewHolder.secondaryLayout.removeView(key);
                    posterViewHolder.secondaryLayout.removeView(value);
                }
                if (entry.getKey().equals("image1_status")) {
                    posterViewHolder.secondaryLayout.removeView(key);
                    posterViewHolder.secondaryLayout.removeView(value);
                }
                if (entry.getKey().equals("image2_status")) {
                    posterViewHolder.secondaryLayout.removeView(key);
                    posterViewHolder.secondaryLayout.removeView(value);
                }
                if (entry.getKey().equals("image3_status")) {
                    posterViewHolder.secondaryLayout.removeView(key);
                    posterViewHolder.secondaryLayout.removeView(value);
                }
            }
            // The listener is rebuilt for every entry with the same adapter and position n, so the
            // card ends up holding one listener for this row's position.
            final PosterEditClickListener posterEditClickListener =
                    new PosterEditClickListener(this, n);
            posterViewHolder.cardView.setOnClickListener(posterEditClickListener);
        }
    }
}
