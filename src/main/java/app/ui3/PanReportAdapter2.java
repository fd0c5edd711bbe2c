/*
 * Shows each PAN report row, a map from field name to value, as a card of label/value pairs split
 * across two columns, with every value drawn in black. The row list and the BuyinsuranceActivity
 * context come from the constructor, and rows are read directly by position. Each bind hides the
 * card's two buttons and gives them listeners that ignore clicks, then clears and refills both
 * columns. Binding has no exception handling, so a missing row or a holder of another type
 * propagates to RecyclerView.
 */
package app.ui3;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.sps.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.pancms.BuyinsuranceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PanReportAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Overwritten by each bind, so it only holds the most recently bound row.
     */
    public Map<String, String> currentRow;

    // Declare the data set as a field in the adapter
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();

    /**
     * Note the argument order: the row list comes first and the activity second; the activity
     * serves as the context for building views.
     */
    public PanReportAdapter2(ArrayList<HashMap<String, String>> dataset, BuyinsuranceActivity bsa) {
        this.items = dataset;
        this.context = bsa;
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
            ProgressBar pb = (ProgressBar) v.findViewById(com.ixdenia.R.id.loadmore_progress);
        }
    }

    /**
     * Holds the two column containers and the applypan and guidepan buttons from the
     * panreportdynamic layout.
     */
    public final class PanViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout leftLinearLayout, rightLinearLayout;

        public final Button_ipay applyPan, know_more;


        public PanViewHolder(View v) {
            super(v);


            leftLinearLayout = (LinearLayout) v.findViewById(com.ixdenia.R.id.ll_what_new);
            rightLinearLayout = (LinearLayout) v.findViewById(com.ixdenia.R.id.ll_what_new1);

            applyPan = (Button_ipay) v.findViewById(com.ixdenia.R.id.applypan);

            know_more = (Button_ipay) v.findViewById(com.ixdenia.R.id.guidepan);

        }
    }

    @Override
    public int getItemCount() {
        // One position per row map, with no loading footer.
        return items.size();
    }

    /**
     * Logs the position and a fixed "false" at debug level on every call, including the call from
     * onBindViewHolder, then maps every position to type 1.
     */
    @Override
    public int getItemViewType(int position) {
        Log.d("postion", "" + position);
        Log.d("isloadingadddred", "false");
        items.size();
        return 1;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        getItemViewType(position);

        // The cast relies on onCreateViewHolder having built a PanViewHolder for type 1; any other
        // holder throws ClassCastException here.
        final PanViewHolder normalHolder = (PanViewHolder) holder;

        currentRow = new HashMap<>();
        currentRow = items.get(position);

        // Both buttons are hidden on every bind, and their new listeners replace any earlier ones,
        // so a tap does nothing even if something makes them visible.
        normalHolder.applyPan.setVisibility(View.GONE);
        normalHolder.know_more.setVisibility(View.GONE);
        normalHolder.know_more.setOnClickListener(new NoopClickListener());

        NoopClickListenerSecond cocslis = new NoopClickListenerSecond();
        normalHolder.applyPan.setOnClickListener(cocslis);

        // Counts every entry visited, including the hidden "id"; odd counts go left and even
        // counts go right.
        final int[] count = {0};

        final ViewGroup left = (ViewGroup) normalHolder.leftLinearLayout;
        final ViewGroup right = (ViewGroup) normalHolder.rightLinearLayout;

        // Recycled holders keep the last row's views, so both columns are emptied before the loop
        // refills them.
        left.removeAllViews();
        right.removeAllViews();

        // Entries alternate between the left and the right column
        for (Map.Entry<String, String> entry : currentRow.entrySet()) {
            // HashMap iteration order is unspecified and decides placement. For entries coming out
            // as id, name, pan: id is count 1 (left slot, hidden), name is count 2 (right), and
            // pan is count 3 (left).
            count[0]++;
            if (count[0] % 2 != 0) {
                // Left entry: a regular key label over a bold value, full width, left-aligned, at
                // most two lines, size 13 sp, 5 px margins above and below.
                FontTextView textView = new FontTextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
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
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.setMargins(0, 5, 0, 5);

                fontBoldTextView.setLayoutParams(params1);
                fontBoldTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                fontBoldTextView.setMaxLines(2);
                fontBoldTextView.setTextSize(13);
                fontBoldTextView.setWidth(2);
                fontBoldTextView.setText(entry.getValue());
                // There is no status colouring in this adapter; every value stays black.
                fontBoldTextView.setTextColor(context.getResources().getColor(R.color.black));


                // The exact lowercase key "id" is never added to the column, but it still used up
                // its count.
                if (entry.getKey().equals("id")) {

                } else {
                    left.addView(textView);
                    left.addView(fontBoldTextView);
                }
            } else {
                // Right entry: same sizing and margins as the left, with right gravity so the text
                // sits against the right edge.
                FontTextView textView = new FontTextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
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
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params_key.setMargins(0, 5, 0, 5);

                mappingtextView.setLayoutParams(params_key);
                mappingtextView.setGravity(Gravity.RIGHT);
                mappingtextView.setMaxLines(2);
                mappingtextView.setTextSize(13);
                mappingtextView.setWidth(2);
                // Black, as on the left, whatever the key or value.
                mappingtextView.setTextColor(context.getResources().getColor(R.color.black));

                mappingtextView.setText(entry.getValue());


                // The "id" field is skipped on the right as well.
                if (entry.getKey().equals("id")) {

                } else {
                    right.addView(textView);
                    right.addView(mappingtextView);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Remains null for any viewType other than 0 or 1; only 1 arrives from getItemViewType.
        RecyclerView.ViewHolder vh = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;

        switch (viewType) {
            case 0:
                view = inflater.inflate(com.ixdenia.R.layout.item_progress, parent, false);
                vh = new ProgressViewHolder(view);
                break;

            case 1:

                // Inflated without attaching, so RecyclerView adds it and the parent's layout
                // params still apply.
                view = inflater.inflate(com.ixdenia.R.layout.panreportdynamic, parent, false);
                vh = new PanViewHolder(view);
                break;
        }
        return vh;
    }

    // Click listener that ignores clicks
    public final class NoopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Do nothing
        }
    }


    // Click listener that ignores clicks
    public final class NoopClickListenerSecond implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Do nothing
        }
    }
}
