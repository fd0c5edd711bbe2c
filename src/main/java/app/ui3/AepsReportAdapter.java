/*
 * Binds each report row, a map from field name to value, into a card that shows the fields as
 * label/value pairs split across a left and a right column. The list passed by
 * AepsReportDupActiviity is read directly by position, so whoever changes that list must also
 * notify the adapter. getItemViewType always returns 1, so onCreateViewHolder inflates the
 * aepsreportdynamic layout into a ReportViewHolder. onBindViewHolder casts to that holder and
 * rebuilds both columns from scratch on every bind.
 */
package app.ui3;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.sps.R;
import com.ixdenia.AepsReportDupActiviity;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AepsReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    /**
     * The constructor replaces this empty list with the caller's list itself, so the row count and
     * contents follow whatever that list holds when RecyclerView asks.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();

    public AepsReportAdapter(AepsReportDupActiviity context, ArrayList<HashMap<String, String>> items) {
        this.context = context;

        new PrefsStore(context);

        this.items = items;
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
            ProgressBar pb = (ProgressBar) v.findViewById(com.ixdenia.R.id.loadmore_progress);
        }
    }

    /**
     * Keeps the two column containers that onBindViewHolder empties and refills; the upinamevalue
     * view is looked up here but never stored.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder {

        public final View mView;

        public final LinearLayout leftLinearLayout, rightLinearLayout;

        public ReportViewHolder(View v) {
            super(v);
            mView = v;

            FontBoldTextView mUpiNameVal = (FontBoldTextView) mView.findViewById(com.ixdenia.R.id.upinamevalue);

            leftLinearLayout = (LinearLayout) v.findViewById(com.ixdenia.R.id.ll_what_new);
            rightLinearLayout = (LinearLayout) v.findViewById(com.ixdenia.R.id.ll_what_new1);
        }
    }

    /**
     * One adapter position per row map, with no extra footer or loading row.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every position, including the last one, maps to type 1, the report row.
     */
    @Override
    public int getItemViewType(int position) {
        items.size();
        return 1;
    }

    /**
     * Shared by all binds and overwritten on each one, so afterwards it holds the most recently
     * bound row, which is not necessarily a visible one.
     */
    public Map<String, String> currentRow;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, and the row keeps whatever views
        // were added before the failure. Examples are a ClassCastException for a holder of another
        // type, or an IndexOutOfBoundsException for a position past the end of the list.
        try {
            getItemViewType(position);
            final ReportViewHolder normalHolder = (ReportViewHolder) holder;

            currentRow = new HashMap<>();
            currentRow = items.get(position);

            HashMap<String, String> obj = new HashMap<>();
            obj = items.get(position);

            // Counts every entry visited, including hidden "id" entries; odd counts go left and
            // even counts go right.
            final int[] count = {0};

            final ViewGroup left = (ViewGroup) normalHolder.leftLinearLayout;
            final ViewGroup right = (ViewGroup) normalHolder.rightLinearLayout;

            // Recycled holders still carry the previous row's views, so both columns are emptied
            // before refilling; without this, fields would pile up across binds.
            left.removeAllViews();
            right.removeAllViews();

            // Entries alternate between the left and the right column
            for (Map.Entry<String, String> entry : currentRow.entrySet()) {

                // HashMap iteration order is unspecified, so which column a field lands in depends
                // on it. If the entries come out as name, id, amount, then name is count 1 (left)
                // and id is count 2 (the right slot, but hidden). Amount is count 3 and also goes
                // left, which leaves the right column empty.
                count[0]++;

                if (count[0] % 2 != 0) {
                    // Left entry: a regular key label over a bold value, both full width,
                    // left-aligned, at most two lines, size 13 sp, with 5 px margins above and
                    // below.
                    FontTextView textView = new FontTextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(0, 5, 0, 5);
                    textView.setLayoutParams(params);
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    textView.setMaxLines(2);
                    textView.setTextSize(13);

                    textView.setText(entry.getKey());
                    textView.setWidth(2);

                    FontBoldTextView fontBoldTextView = new FontBoldTextView(context);

                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params1.setMargins(0, 5, 0, 5);

                    fontBoldTextView.setLayoutParams(params1);
                    fontBoldTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    fontBoldTextView.setMaxLines(2);
                    fontBoldTextView.setTextSize(13);
                    fontBoldTextView.setWidth(2);
                    fontBoldTextView.setText(entry.getValue());
                    // Black is the default; the status check below may replace it.
                    fontBoldTextView.setTextColor(context.getResources().getColor(R.color.black));

                    // Any casing of the key "status" qualifies. Values are matched ignoring case:
                    // FAILURE is red, Success is green, Pending is yellow, and any other value
                    // stays black.
                    if (entry.getKey().equalsIgnoreCase("status") || entry.getKey().equalsIgnoreCase("Status")) {

                        if (entry.getValue().equalsIgnoreCase("FAILURE")) {
                            fontBoldTextView.setTextColor(context.getResources().getColor(com.ixdenia.R.color.red));
                        } else if (entry.getValue().equalsIgnoreCase("Success")) {
                            fontBoldTextView.setTextColor(context.getResources().getColor(com.ixdenia.R.color.green_success));
                        } else if (entry.getValue().equalsIgnoreCase("Pending")) {
                            fontBoldTextView.setTextColor(context.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                        }

                    }

                    // Only the exact lowercase key "id" is hidden. Its views are built but never
                    // added, yet it has already advanced the counter.
                    if (!entry.getKey().equals("id")) {
                        left.addView(textView);
                        left.addView(fontBoldTextView);
                    }
                } else {
                    // Right entry: same sizing and margins as the left, but right gravity so the
                    // label and value sit against the right edge.
                    FontTextView textView = new FontTextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(0, 5, 0, 5);
                    textView.setLayoutParams(params);
                    textView.setGravity(Gravity.RIGHT);
                    textView.setMaxLines(2);
                    textView.setText(entry.getKey());
                    textView.setTextSize(13);
                    textView.setWidth(2);

                    //mapping textview
                    FontBoldTextView mappingtextView = new FontBoldTextView(context);
                    LinearLayout.LayoutParams params_key = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params_key.setMargins(0, 5, 0, 5);

                    mappingtextView.setLayoutParams(params_key);
                    mappingtextView.setGravity(Gravity.RIGHT);
                    mappingtextView.setMaxLines(2);
                    mappingtextView.setTextSize(13);
                    mappingtextView.setWidth(2);
                    mappingtextView.setTextColor(context.getResources().getColor(R.color.black));

                    mappingtextView.setText(entry.getValue());

                    // Same status colouring as in the left column, applied to the right-hand
                    // value.
                    if (entry.getKey().equalsIgnoreCase("status") || entry.getKey().equalsIgnoreCase("Status")) {

                        if (entry.getValue().equalsIgnoreCase("FAILURE")) {
                            mappingtextView.setTextColor(context.getResources().getColor(com.ixdenia.R.color.red));
                        } else if (entry.getValue().equalsIgnoreCase("Success")) {
                            mappingtextView.setTextColor(context.getResources().getColor(com.ixdenia.R.color.green_success));
                        } else if (entry.getValue().equalsIgnoreCase("Pending")) {
                            mappingtextView.setTextColor(context.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                        }

                    }

                    // The "id" field is hidden here too; it still consumed an even count.
                    if (!entry.getKey().equals("id")) {
                        right.addView(textView);
                        right.addView(mappingtextView);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * viewType comes from getItemViewType. Any value other than 0 or 1 matches no case and returns
     * null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 0:
                // Inflating with attachToRoot false applies the parent's layout params while
                // leaving RecyclerView to attach the view itself.
                view = inflater.inflate(com.ixdenia.R.layout.item_progress, parent, false);
                vh = new ProgressViewHolder(view);
                break;

            case 1:
                view = inflater.inflate(com.ixdenia.R.layout.aepsreportdynamic, parent, false);
                vh = new ReportViewHolder(view);
                break;
        }
        return vh;
    }
}
