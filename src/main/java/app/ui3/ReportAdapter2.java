/*
 * Shows report rows in a RecyclerView, each row a map of field name to value laid out as label and
 * value pairs split across two columns. When hasMore is set, the last position is drawn as a
 * loading spinner instead of data. The caller owns items and hasMore and must notify the adapter
 * after changing either. Status fields are colored by value, and any "id" entry is never shown.
 */
package app.ui3;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.sps.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.prefs.PrefsStore;

public final class ReportAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_PROGRESS = 0;
    private static final int VIEW_TYPE_CONTENT  = 1;

    public final Activity activity;
    public ArrayList<HashMap<String, String>> items;
    /**
     * Set by the caller while more pages are expected, which turns the last row into the spinner.
     */
    public boolean hasMore = false;


    /**
     * Holds the map of the most recently bound content row and is reassigned on each bind.
     */
    public Map<String, String>row;
    public ReportAdapter2(AppCompatActivity activity, ArrayList<HashMap<String, String>> listIt) {
        this.items = listIt;

        this.activity = activity;
        new PrefsStore(activity);
        items = listIt;

    }

    @Override public int getItemCount() { return items.size(); }

    @Override
    public int getItemViewType(int position) {
        // With 10 items and hasMore true, position 9 returns the spinner type and its map is not
        // drawn. With hasMore false, all 10 rows are content.
        return (position == items.size() - 1 && hasMore) ? VIEW_TYPE_PROGRESS : VIEW_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_CONTENT:
                View v = inflater.inflate(com.ixdenia.R.layout.aepsreportdynamic, parent, false);
                return new ReportViewHolder(v);

            case VIEW_TYPE_PROGRESS:
                View v2 = inflater.inflate(com.ixdenia.R.layout.item_progress, parent, false);
                return new ProgressViewHolder(v2);
        }
        // Only the two types above come from getItemViewType, so this line is reached only for an
        // unknown type.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The map is fetched before the type check, so a spinner row still needs a valid item
            // at that position.
            HashMap<String,String> rowItem = items.get(position);
            int viewType = getItemViewType(position);
            if (viewType == VIEW_TYPE_CONTENT) {
                ReportViewHolder h = (ReportViewHolder) holder;
                row= new HashMap<>();
                row= items.get(position);
                // Recycled holders still contain the views of the row they showed before, so both
                // columns are emptied before new ones are added.
                h.leftColumn.removeAllViews();
                h.rightColumn.removeAllViews();

                int index=0;
                // The order comes from HashMap iteration, which need not match the order the
                // fields were put in, so which field lands in which column can change with the
                // keys.
                for (Map.Entry<String, String> entry :row.entrySet())
                {
                    index=index+1;
                    // The 1st, 3rd, 5th and later entries go to the left column and the even ones
                    // to the right.
                    if (index %2!=0) {
                        FontTextView label1 = new FontTextView(activity);
                        LinearLayout.LayoutParams lpart3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lpart3.setMargins(0, 5, 0, 5);
                        label1.setLayoutParams(lpart3);
                        label1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        label1.setMaxLines(2);
                        label1.setTextSize(13);
                        label1.setText(entry.getKey());
                        label1.setWidth(2);

                        FontBoldTextView value1 = new FontBoldTextView(activity);
                        LinearLayout.LayoutParams lparm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lparm.setMargins(0, 5, 0, 5);
                        value1.setLayoutParams(lparm);
                        value1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        value1.setMaxLines(2);
                        value1.setTextSize(13);
                        value1.setWidth(2);
                        value1.setText(entry.getValue());
                        value1.setTextColor(activity.getResources().getColor(R.color.black));
                        // Status keys are matched in any letter case. FAILURE, Success, Pending
                        // and Approved each get a color, and any other value keeps black. A null
                        // value under one of these keys throws, and the catch below ends building
                        // the row.
                        if (entry.getKey().equalsIgnoreCase("TxnStatus") || entry.getKey().equalsIgnoreCase("TxnStatus") || entry.getKey().equalsIgnoreCase("Status")) {
                            if (entry.getValue().equalsIgnoreCase("FAILURE"))
                                value1.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.red));
                            else if (entry.getValue().equalsIgnoreCase("Success"))
                                value1.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.green_success));
                            else if (entry.getValue().equalsIgnoreCase("Pending"))
                                value1.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                            else if (entry.getValue().equalsIgnoreCase("Approved"))
                                value1.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.green_success));
                        }
                        // An "id" entry still counts in index, so the entries after it keep
                        // alternating as if it were shown. With keys A, id, B, both A and B go
                        // left.
                        if (!entry.getKey().equals("id")) {
                            h.leftColumn.addView(label1);
                            h.leftColumn.addView(value1);
                        }
                    }
                    else {
                        FontTextView label = new FontTextView(activity);
                        LinearLayout.LayoutParams lpart = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lpart.setMargins(0, 5, 0, 5);
                        label.setLayoutParams(lpart);
                        // Right-column labels and values use right gravity only, unlike the left
                        // column, which also centers vertically.
                        label.setGravity(Gravity.RIGHT);
                        label.setMaxLines(2);
                        label.setText(entry.getKey());
                        label.setTextSize(13);
                        label.setWidth(2);

                        FontBoldTextView value = new FontBoldTextView(activity);
                        LinearLayout.LayoutParams lpar1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lpar1.setMargins(0, 5, 0, 5);
                        value.setLayoutParams(lpar1);
                        value.setGravity(Gravity.RIGHT);
                        value.setMaxLines(2);
                        value.setTextSize(13);
                        value.setWidth(2);
                        value.setTextColor(activity.getResources().getColor(R.color.black));
                        value.setText(entry.getValue());
                        if (entry.getKey().equalsIgnoreCase("TxnStatus") || entry.getKey().equalsIgnoreCase("TxnStatus")|| entry.getKey().equalsIgnoreCase("Status")) {
                            if (entry.getValue().equalsIgnoreCase("FAILURE"))
                                value.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.red));
                            else if (entry.getValue().equalsIgnoreCase("Success"))
                                value.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.green_success));
                            else if (entry.getValue().equalsIgnoreCase("Pending"))
                                value.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                            else if (entry.getValue().equalsIgnoreCase("Approved"))
                                value.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.green_success));
                        }
                        if (!entry.getKey().equals("id")) {
                            h.rightColumn.addView(label);
                            h.rightColumn.addView(value);
                        }
                    }
                }

            } else if (viewType == VIEW_TYPE_PROGRESS) {
                ProgressViewHolder h = (ProgressViewHolder) holder;
                // The spinner is made visible on every bind, since a recycled holder may have had
                // it hidden.
                h.progressBar.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) { e.printStackTrace(); }
    }




    // ── ViewHolders ───────────────────────────────────────────────────────────
    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;
        public ProgressViewHolder(View v) {
            super(v);
            // Binds to the load-more progress bar in item_progress.
            progressBar = (ProgressBar) v.findViewById(com.ixdenia.R.id.loadmore_progress);
        }
    }

    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout leftColumn;
        public final LinearLayout rightColumn;
        public final android.view.View  root;

        public ReportViewHolder(View v) {
            super(v);
            this.root         = v;
            // The two containers receive the left and right label/value views built during
            // binding.
            this.leftColumn = (LinearLayout)v.findViewById(com.ixdenia.R.id.ll_what_new);
            this.rightColumn = (LinearLayout)v.findViewById(com.ixdenia.R.id.ll_what_new1);
        }
    }
}
