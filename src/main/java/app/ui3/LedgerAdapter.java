/*
 * Binds ledger rows, each a string map with status, point, balance, description and date keys,
 * into a table-style row. The point value's text color follows the row's status. Balance,
 * description and date are copied as they are.
 */
package app.ui3;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class LedgerAdapter extends RecyclerView.Adapter {

    /**
     * The initial empty list is replaced by the constructor argument.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();

    public LedgerAdapter(ArrayList<HashMap<String, String>> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LedgerViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.tablelayoutspin, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LedgerViewHolder vh = (LedgerViewHolder) holder;

        HashMap<String, String> item = items.get(position);

        // status must be present, or this throws NullPointerException. Any other status, matched
        // case-sensitively, shows the point in the layout's original text color.
        if (item.get("status").equals("NA")) {
            vh.pointView.setText(item.get("point"));
            vh.pointView.setTextColor(Color.parseColor("#ffff9501")); // Orange
        } else if (item.get("status").equals("Debit")) {
            vh.pointView.setText(item.get("point"));
            vh.pointView.setTextColor(Color.parseColor("#ffd50710")); // Red
        } else if (item.get("status").equals("Credit")) {
            vh.pointView.setText(item.get("point"));
            vh.pointView.setTextColor(Color.parseColor("#008000")); // Green
        } else {
            vh.pointView.setText(item.get("point"));
            // Resetting is needed because a recycled holder may still carry the color set for an
            // earlier row's status.
            vh.pointView.setTextColor(vh.defaultPointColors);
        }



        vh.balanceView.setText(item.get("balance"));
        vh.descriptionView.setText(item.get("description"));
        vh.dateView.setText(item.get("date"));
    }

    public final class LedgerViewHolder extends RecyclerView.ViewHolder {

        public final FontTextView dateView;
        public final FontTextView descriptionView;
        public final FontBoldTextView pointView;
        public final FontBoldTextView balanceView;
        public final View rowView;
        /**
         * Read in the constructor, before any bind changes the color, so it holds the inflated
         * layout's colors for the reset branch.
         */
        private final ColorStateList defaultPointColors;

        public LedgerViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;
            dateView = itemView.findViewById(R.id.datedata);
            descriptionView = itemView.findViewById(R.id.descriptiondata);
            balanceView = itemView.findViewById(R.id.balancedata);
            pointView = itemView.findViewById(R.id.creditdata);
            defaultPointColors = pointView.getTextColors();
        }
    }
}
