/*
 * Lists preset amounts as tappable chips and highlights the one at selectedPosition. Each bind
 * attaches an ItemClickListener6 built from the adapter, the holder and that bind's position. Only
 * the constructor's context and callback are kept.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.SubmitCallback;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import com.ixdenia.R;
import json.JsonArrayWrapper;

public final class FavAmountsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final JsonArrayWrapper amountSource;
    public final SubmitCallback submitCallback;

    /**
     * -1 matches no adapter position, so every chip starts unselected.
     */
    public int selectedPosition = -1;

    public FavAmountsAdapter(Context context, JsonArrayWrapper amountSource, SubmitCallback callback) {
        this.context = context;
        // Neither this PrefsStore nor the DashboardHelper below is kept. Only their constructors
        // run.
        new PrefsStore(context);
        this.amountSource = amountSource;

        new DashboardHelper(context);
        this.submitCallback = callback;
    }

    @Override
    public int getItemCount() {
        return amountSource.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavAmountViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.favamounts, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FavAmountViewHolder fh = (FavAmountViewHolder) holder;

        try {
            // Uses the holder's absolute adapter position, not the position argument. If getAmount
            // throws, the exception is logged and a recycled chip keeps its previous text.
            fh.amountView.setText("₹" + amountSource.getAmount(fh.getAbsoluteAdapterPosition()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both branches set background and text color, so a recycled holder never carries a
        // highlight from an earlier row.
        if (selectedPosition == fh.getAbsoluteAdapterPosition()) {
            fh.amountView.setBackground(context.getResources().getDrawable(R.drawable.favamntchange));
            fh.amountView.setTextColor(Color.parseColor("#ffffffff"));
        } else {
            fh.amountView.setBackground(context.getResources().getDrawable(R.drawable.favamnt));
            fh.amountView.setTextColor(Color.parseColor("#ff2a2e93"));
        }

        // A new listener on each bind captures this bind's position.
        fh.innerLayout.setOnClickListener(
                new ItemClickListener6(this, fh, position)
        );
    }

    public final class FavAmountViewHolder extends RecyclerView.ViewHolder {

        public final View rowView;
        public final TextView amountView;
        public final LinearLayout innerLayout;

        public FavAmountViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;
            amountView = itemView.findViewById(R.id.matmdatatext);
            innerLayout = itemView.findViewById(R.id.favamntinner);
        }
    }
}
