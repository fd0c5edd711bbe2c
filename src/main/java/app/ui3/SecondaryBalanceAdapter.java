package app.ui3;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Rows of the secondary balance report, one card per row map: label/value pairs in two columns
 * (the "id" entry is not shown). While loading is set, the last row (an empty map added by the
 * paging callback) is drawn as a progress row. PlanFilter narrows rows; items keeps every row.
 */
public final class SecondaryBalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public ArrayList<HashMap<String, String>> items;
    public ArrayList<HashMap<String, String>> rows;
    public boolean loading = false;

    public SecondaryBalanceAdapter(Activity activity, ArrayList<HashMap<String, String>> rows) {
        this.activity = activity;
        this.items = rows;
        this.rows = rows;
    }

    public final class RowViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout leftColumn;
        public final LinearLayout rightColumn;
        public final Button_ipay actionButton;

        public RowViewHolder(View view) {
            super(view);
            this.leftColumn = (LinearLayout) view.findViewById(R.id.ll_what_new);
            this.rightColumn = (LinearLayout) view.findViewById(R.id.ll_what_new1);
            this.actionButton = (Button_ipay) view.findViewById(R.id.spinnow);
        }
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(R.id.loadmore_progress);
        }
    }

    @Override
    public final int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is the progress row, type 1 a report row.
        return (position == rows.size() - 1 && loading) ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new ProgressViewHolder(inflater.inflate(R.layout.item_progress, parent, false));
        }
        return new RowViewHolder(inflater.inflate(R.layout.schemereport, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            return;
        }
        RowViewHolder rowHolder = (RowViewHolder) holder;
        rowHolder.leftColumn.removeAllViews();
        rowHolder.rightColumn.removeAllViews();
        rowHolder.actionButton.setVisibility(View.GONE);
        int count = 0;
        for (Map.Entry<String, String> entry : rows.get(position).entrySet()) {
            count++;
            if (entry.getKey().equalsIgnoreCase("id")) {
                continue;
            }
            // Odd entries go to the left column, even ones to the right.
            boolean left = count % 2 != 0;
            int gravity = left ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.RIGHT;
            LinearLayout column = left ? rowHolder.leftColumn : rowHolder.rightColumn;
            FontTextView label = new FontTextView(activity);
            label.setLayoutParams(columnParams());
            label.setGravity(gravity);
            label.setMaxLines(2);
            label.setTextSize(13.0f);
            label.setText(entry.getKey());
            FontBoldTextView value = new FontBoldTextView(activity);
            value.setLayoutParams(columnParams());
            value.setGravity(gravity);
            value.setMaxLines(2);
            value.setTextSize(13.0f);
            value.setTextColor(activity.getResources().getColor(R.color.black));
            value.setText(entry.getValue());
            column.addView(label);
            column.addView(value);
        }
    }

    private static LinearLayout.LayoutParams columnParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 5, 0, 5);
        return params;
    }
}
