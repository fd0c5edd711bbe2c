/*
 * Shows each row map as a card of key/value label pairs split across two columns. Each card is
 * built from views at bind time: the holder's two LinearLayouts are emptied and refilled,
 * odd-numbered entries go left and even-numbered entries go right. "Status" values are colored by
 * their text. allRows keeps the full data set, while displayedRows is what gets counted and bound.
 * AddressFilter replaces displayedRows to narrow the list.
 */
package app.pincode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.sps.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ReportAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Full data set; the constructor replaces this empty default with the caller's list.
     */
    public ArrayList<HashMap<String, String>> allRows = new ArrayList<>();
    /**
     * Holds the most recently bound row; it is overwritten on every bind.
     */
    public Map<String, String> currentRow;
    /**
     * Starts as the same list object as allRows; after filtering it points at the filter's result
     * list.
     */
    public ArrayList<HashMap<String, String>> displayedRows;

    public ReportAdapter(ArrayList<HashMap<String, String>> rows, Context context) {
        this.allRows = rows;
        // Both fields share one list, so until a filter runs, changes to the caller's list appear
        // in both.
        this.displayedRows = rows;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return displayedRows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the aepsreportdynamic layout; every row uses this one view type.
        return new ReportRowViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, com.ixdenia.R.layout.aepsreportdynamic, parent, false));
    }

    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForColorStateLists"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReportRowViewHolder holder1 = (ReportRowViewHolder) holder;
        // The new HashMap is replaced at once by the row itself, so the row map is used directly
        // rather than copied.
        currentRow = new HashMap<>();
        currentRow = displayedRows.get(position);

        // Holders are recycled, so the previous row's label views must be removed or they would
        // pile up under the new ones.
        holder1.leftLayout.removeAllViews();
        holder1.rightLayout.removeAllViews();
        int currentIndex = 0;
        // Entries follow the row map's iteration order. Example: a five-entry row puts the 1st,
        // 3rd and 5th entries on the left (six views) and the 2nd and 4th on the right (four
        // views).
        for (Map.Entry<String, String> entry : currentRow.entrySet()) {
            currentIndex++;
            if (currentIndex % 2 != 0) {
                // Left column: a regular-weight key label followed by a bold value, both
                // left-aligned, vertically centered and capped at two lines.
                FontTextView dataTv = new FontTextView(context);
                LinearLayout.LayoutParams dataParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dataParam.setMargins(0, 5, 0, 5);
                dataTv.setLayoutParams(dataParam);
                dataTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                dataTv.setMaxLines(2);
                dataTv.setTextSize(13);
                dataTv.setText(entry.getKey());
                dataTv.setWidth(2);
                FontBoldTextView resTv = new FontBoldTextView(context);
                LinearLayout.LayoutParams resParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                resParam.setMargins(0, 5, 0, 5);
                resTv.setLayoutParams(resParam);
                resTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                resTv.setMaxLines(2);
                resTv.setTextSize(13);
                resTv.setWidth(2);
                // Values default to black. Only a "Status" entry whose value is Rejected, Approved
                // or Pending (in any case) turns red, green or yellow instead.
                resTv.setTextColor(context.getResources().getColor(R.color.black));
                // The key "Status" is matched ignoring case.
                if (entry.getKey().equalsIgnoreCase("Status")) {
                    if (entry.getValue().equalsIgnoreCase("Rejected")) {
                        resTv.setTextColor(context.getResources().getColor(com.ixdenia.R.color.red));
                    } else if (entry.getValue().equalsIgnoreCase("Approved")) {
                        resTv.setTextColor(context.getResources().getColor(com.ixdenia.R.color.green_success));
                    } else if (entry.getValue().equalsIgnoreCase("Pending")) {
                        resTv.setTextColor(context.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                    }
                }
                resTv.setText(entry.getValue());
                holder1.leftLayout.addView(dataTv);
                holder1.leftLayout.addView(resTv);
            } else {
                // The right column mirrors the left one, but aligns text to the right without the
                // vertical-centering flag.
                FontTextView dataTv = new FontTextView(context);
                LinearLayout.LayoutParams dataParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dataParam.setMargins(0, 5, 0, 5);
                dataTv.setLayoutParams(dataParam);
                dataTv.setGravity(Gravity.RIGHT);
                dataTv.setMaxLines(2);
                dataTv.setText(entry.getKey());
                dataTv.setTextSize(13);
                dataTv.setWidth(2);

                FontBoldTextView resTv = new FontBoldTextView(context);
                LinearLayout.LayoutParams resParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                resParam.setMargins(0, 5, 0, 5);
                resTv.setLayoutParams(resParam);
                resTv.setGravity(Gravity.RIGHT);
                resTv.setMaxLines(2);
                resTv.setTextSize(13);
                resTv.setWidth(2);
                resTv.setTextColor(context.getResources().getColor(R.color.black));
                // The status coloring is repeated in both branches because either column can
                // receive the "Status" entry.
                if (entry.getKey().equalsIgnoreCase("Status")) {
                    if (entry.getValue().equalsIgnoreCase("Rejected")) {
                        resTv.setTextColor(context.getResources().getColor(com.ixdenia.R.color.red));
                    } else if (entry.getValue().equalsIgnoreCase("Approved")) {
                        resTv.setTextColor(context.getResources().getColor(com.ixdenia.R.color.green_success));
                    } else if (entry.getValue().equalsIgnoreCase("Pending")) {
                        resTv.setTextColor(context.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                    }
                }
                resTv.setText(entry.getValue());
                holder1.rightLayout.addView(dataTv);
                holder1.rightLayout.addView(resTv);
            }
        }
    }

    /**
     * Looks up the two column containers by id. The inflated layout must contain both ll_what_new
     * and ll_what_new1, or binding throws NullPointerException.
     */
    public final class ReportRowViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout leftLayout, rightLayout;

        public ReportRowViewHolder(View itemView) {
            super(itemView);

            leftLayout = (LinearLayout) itemView.findViewById(com.ixdenia.R.id.ll_what_new);
            rightLayout = (LinearLayout) itemView.findViewById(com.ixdenia.R.id.ll_what_new1);
        }
    }
}
