/*
 * Shows holiday entries in a RecyclerView, with one StringTripleModel per row built from
 * R.layout.item_holidays. Each row joins first and second into the date line. When third is
 * non-empty, it is added in brackets both there and in a separate zone line. Every bind also reads
 * the "fontcolor" preference and applies it to the row's three text views.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.StringTripleModel;

import java.util.ArrayList;

/**
 * Adapter for holiday list RecyclerView
 */
public final class HolidayAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Replaced in the constructor by the caller's own list, so later changes to that list show
     * once the caller notifies the adapter.
     */
    public ArrayList<StringTripleModel> items = new ArrayList<>();

    /**
     * Constructor
     * @param context Context
     * @param items List of holiday items
     */
    public HolidayAdapter(Context context, ArrayList<StringTripleModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.item_holidays, parent, false);
        return new HolidayViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HolidayViewHolder holder1 = (HolidayViewHolder) holder;
        
        // Example: first "X", second "Y", third "" gives "X - Y" with the zone hidden; third "Z"
        // gives "X - Y [ Z ]" and a zone line "[ Z ]". The comparison is exact, so a third of " "
        // counts as non-empty.
        if (items.get(position).third.equals("")) {
            holder1.zoneText.setVisibility(View.GONE);
            holder1.dateText.setText(items.get(position).first + " - " +
                    items.get(position).second);
        } else {
            holder1.dateText.setText(items.get(position).first + " - " +
                    items.get(position).second + " [ " +
                    items.get(position).third + " ]");
            // A recycled holder may still have the zone hidden
            holder1.zoneText.setVisibility(View.VISIBLE);
            holder1.zoneText.setText("[ " + items.get(position).third + " ]");
        }
        
        // Apply custom font color if set
        try {
            PrefsStore prefsStore = new PrefsStore(context);
            String fontColor = prefsStore.getText("fontcolor");
            // A null or empty preference leaves the row's colours untouched.
            if (fontColor != null && fontColor.length() > 0) {
                // Only the exact lowercase string "#ffffff" is swapped for black; "#FFFFFF" fails
                // this check and is applied as given.
                if (fontColor.equals("#ffffff")) {
                    holder1.dateText.setTextColor(Color.parseColor("#000000"));
                    holder1.descriptionText.setTextColor(Color.parseColor("#000000"));
                    holder1.zoneText.setTextColor(Color.parseColor("#000000"));
                } else {
                    // If Color.parseColor rejects the stored string, it throws at this first call.
                    // None of the three views change, and the catch below only prints the error.
                    holder1.dateText.setTextColor(Color.parseColor(fontColor));
                    holder1.descriptionText.setTextColor(Color.parseColor(fontColor));
                    holder1.zoneText.setTextColor(Color.parseColor(fontColor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder for holiday items
     */
    public final class HolidayViewHolder extends RecyclerView.ViewHolder {
        public final FontTextView dateText;
        public final FontTextView descriptionText;
        public final FontTextView zoneText;

        public HolidayViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.dateText);
            descriptionText = view.findViewById(R.id.descriptionText);
            zoneText = view.findViewById(R.id.zoneText);
        }
    }
}
