/*
 * Shows day sales rows, each a LinkedHashMap of column name to value, in a RecyclerView that can
 * end in a loading spinner. getItemViewType decides per position between the spinner (type 0) and
 * a data row (type 1). onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * either shows the progress bar or copies named columns into the row's text views. The public
 * isLoading flag is the shared state that turns the last position into the spinner.
 */
package app.ui3;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.DaySalesActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class DaySalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, the last position is drawn as the spinner instead of its row; setting it does not
     * refresh anything, since views change only on the next bind.
     */
    public boolean isLoading = false;
    public ArrayList<LinkedHashMap<String, String>> rows = new ArrayList<LinkedHashMap<String, String>>();


    /**
     * Keeps the given rows list by reference, so the owner's later edits appear on rebinding.
     */
    public DaySalesAdapter(ArrayList<LinkedHashMap<String, String>> rows, DaySalesActivity daySalesReportActivity) {
        this.rows = rows;


            }

    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewgroup.getContext());

        // getItemViewType only returns 0 or 1, so one of these two cases sets viewHolder.
        switch (viewType) {
            case 0:
                View view1 = inflater.inflate(R.layout.item_progress, viewgroup, false);
                viewHolder = new ProgressViewHolder(view1);
                break;
            case 1:
                View v1 = inflater.inflate(R.layout.daysalesreportnew, viewgroup, false);
                viewHolder = new DaySalesViewHolder(v1);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Recomputes the type for this position so the cast below matches the holder built for it.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) viewHolder;


                progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                DaySalesViewHolder daySalesViewHolder = (DaySalesViewHolder) viewHolder;


                HashMap<String, String> hm = new HashMap<String, String>();
                // Each column is looked up by its exact lowercase key, so a row whose map lacks,
                // say, "topup" gives null for that view.
                daySalesViewHolder.userIdValue.setText(rows.get(position).get("userid"));
                daySalesViewHolder.nameValue.setText(rows.get(position).get("name"));
                daySalesViewHolder.mobileValue.setText(rows.get(position).get("mobile"));
                daySalesViewHolder.roleNameValue.setText(rows.get(position).get("rolename"));
                daySalesViewHolder.topUpValue.setText(rows.get(position).get("topup"));
                daySalesViewHolder.salesValue.setText(rows.get(position).get("sales"));
                daySalesViewHolder.reversalValue.setText(rows.get(position).get("reversal"));


                break;

        }

    }

    @Override
    public int getItemViewType(int position) {

        // Both logs run on every type lookup, which happens at least once per bind.
        Log.d("postion", position + "");
        Log.d("isloadingadddred", isLoading + "");

        // Example: with 10 rows and isLoading true, position 9 becomes the spinner and positions 0
        // to 8 show data; with isLoading false all 10 show data. With no rows, size minus one is
        // -1 and no position matches.
        return (position == rows.size() - 1 && isLoading) ? 0 : 1;

    }

    /* VIEW HOLDERS */
    public final class DaySalesViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView userIdValue;
        public final FontBoldTextView nameValue;
        public final FontBoldTextView mobileValue;

        public final FontBoldTextView roleNameValue;
        public final FontBoldTextView topUpValue;
        public final FontBoldTextView salesValue;
        public final FontBoldTextView reversalValue;

        public DaySalesViewHolder(View view) {
            super(view);

            userIdValue = (FontBoldTextView) view.findViewById(R.id.useridvalue);
            nameValue = (FontBoldTextView) view.findViewById(R.id.namevalue);
            mobileValue = (FontBoldTextView) view.findViewById(R.id.mobilevalue);

            roleNameValue = (FontBoldTextView) view.findViewById(R.id.rolenamevalue);
            topUpValue = (FontBoldTextView) view.findViewById(R.id.topupvalue);
            reversalValue = (FontBoldTextView) view.findViewById(R.id.reversalvalue);
            salesValue = (FontBoldTextView) view.findViewById(R.id.salesvalue);
        }
    }


    /**
     * Holds the spinner shown for type 0 positions.
     */
    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);

            progressBar = (ProgressBar) view.findViewById(R.id.loadmore_progress);
        }
    }
}
