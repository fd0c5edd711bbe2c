/*
 * RecyclerView adapter that draws each pin-code row, a map from field name to value, as label and
 * value text views split over two columns of the row layout. Entries alternate between the left
 * and right column in the map's iteration order, and a Status value is colored by its text.
 * filteredItems is the list that is bound and counted, while items is the source list that
 * PinCodeFilter searches. The filter swaps in a new filteredItems before calling
 * notifyDataSetChanged.
 */
package pincodes;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.sps.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.availablepincodes.AvaialablePinCodesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PinCodeAdapter extends RecyclerView.Adapter {

    /**
     * Used both to build each text view and to resolve colors.
     */
    public final Context context;

    /**
     * Holds the row map of the most recent bind; it is overwritten on every onBindViewHolder call.
     */
    public Map<String, String> currentItem;

    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public ArrayList<HashMap<String, String>> filteredItems = new ArrayList<>();
    /**
     * Both lists start as the same object, so until a filter runs the full list and the shown list
     * are one; the raw ArrayList is taken without a type check.
     */
    public PinCodeAdapter(ArrayList dataItem, AvaialablePinCodesActivity activity) {
        this.items = dataItem;
        this.filteredItems = dataItem;
        context = activity;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout must contain the two containers that RowHolder looks up by id.
        View row = ViewSteps.inflateItem(parent, com.ixdenia.R.layout.aepsreportdynamic, parent, false);
        return new RowHolder(row);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RowHolder rowHolder = (RowHolder) holder;

        currentItem = new HashMap<>();
        currentItem = filteredItems.get(position);

        // Clear previous views
        rowHolder.leftColumn.removeAllViews();
        // Both columns are emptied first because a recycled holder still carries the views of the
        // row it showed before; without this, old pairs would pile up under the new ones.
        rowHolder.rightColumn.removeAllViews();

        // i counts from 1, so odd entries go left and even ones go right: with four entries, the
        // first and third fill the left column and the second and fourth the right. A HashMap
        // gives no fixed iteration order, so the JSON field order does not decide where a field
        // lands.
        int i = 0;
        for (Map.Entry<String, String> entry : currentItem.entrySet()) {
            i++;
            if (i % 2 != 0) {
                FontTextView rowTextView = new FontTextView(context);
                LinearLayout.LayoutParams rowTextViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowTextViewLayoutParams.setMargins(0, 5, 0, 5);
                rowTextView.setLayoutParams(rowTextViewLayoutParams);
                rowTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                rowTextView.setMaxLines(2);
                rowTextView.setText(entry.getKey());
                rowTextView.setTextSize(13);
                rowTextView.setWidth(2);

                FontBoldTextView rowval = new FontBoldTextView(context);
                LinearLayout.LayoutParams rowvalLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowvalLayoutParams.setMargins(0, 5, 0, 5);
                rowval.setLayoutParams(rowvalLayoutParams);
                rowval.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                rowval.setMaxLines(2);
                rowval.setTextSize(13);
                rowval.setWidth(2);
                // Black is the default, and only a key equal to Status, ignoring case, can
                // override it: Rejected gives red, Approved green and Pending yellow, while any
                // other value stays black.
                rowval.setTextColor(context.getResources().getColor(R.color.black));
                if (entry.getKey().equalsIgnoreCase("Status")) {
                    if (entry.getKey().equalsIgnoreCase("Status") || entry.getKey().equalsIgnoreCase("Status")){
                        if (entry.getValue().equalsIgnoreCase("Rejected")) {
                            rowval.setTextColor(context.getResources().getColor(com.ixdenia.R.color.red));

                        } else if (entry.getValue().equalsIgnoreCase("Approved")) {
                            rowval.setTextColor(context.getResources().getColor(com.ixdenia.R.color.green_success));

                        } else if (entry.getValue().equalsIgnoreCase("Pending")) {
                            rowval.setTextColor(context.getResources().getColor(com.ixdenia.R.color.yellow_a700));

                        }
                    }

                }
                rowval.setText(entry.getValue());

                // The label is added before its value, so each pair stays together in the column.
                rowHolder.leftColumn.addView(rowTextView);
                rowHolder.leftColumn.addView(rowval);

            } else {
                FontTextView rowTextView = new FontTextView(context);
                LinearLayout.LayoutParams rowTextViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowTextViewLayoutParams.setMargins(0, 5, 0, 5);

                rowTextView.setLayoutParams(rowTextViewLayoutParams);
                // Right-column text uses plain right gravity, without the vertical centering of
                // the left column.
                rowTextView.setGravity(Gravity.RIGHT);
                rowTextView.setMaxLines(2);
                rowTextView.setText(entry.getKey());
                rowTextView.setTextSize(13);
                rowTextView.setWidth(2);


                FontBoldTextView rowval = new FontBoldTextView(context);
                LinearLayout.LayoutParams rowvalLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowvalLayoutParams.setMargins(0, 5, 0, 5);
                rowval.setLayoutParams(rowvalLayoutParams);
                rowval.setGravity(Gravity.RIGHT);
                rowval.setMaxLines(2);
                rowval.setTextSize(13);
                rowval.setWidth(2);
                rowval.setTextColor(context.getResources().getColor(R.color.black));
                if (entry.getKey().equalsIgnoreCase("Status")) {
                    if (entry.getKey().equalsIgnoreCase("Status") || entry.getKey().equalsIgnoreCase("Status")) {
                        if (entry.getValue().equalsIgnoreCase("Rejected")) {
                            rowval.setTextColor(context.getResources().getColor(com.ixdenia.R.color.red));

                        } else if (entry.getValue().equalsIgnoreCase("Approved")) {
                            rowval.setTextColor(context.getResources().getColor(com.ixdenia.R.color.green_success));

                        } else if (entry.getValue().equalsIgnoreCase("Pending")) {
                            rowval.setTextColor(context.getResources().getColor(com.ixdenia.R.color.yellow_a700));

                        }
                    }
                }
                rowval.setText(entry.getValue());


                rowHolder.rightColumn.addView(rowTextView);
                rowHolder.rightColumn.addView(rowval);
            }

        }


    }

    @Override
    public final int getItemCount() {
        // Counting filteredItems keeps positions in step with the list onBindViewHolder reads, so
        // a filter that shrinks the list never hands out a position past its end.
        return filteredItems.size();
    }

    //create the rowHolder class
    public final class RowHolder extends RecyclerView.ViewHolder {

        /**
         * Filled once per holder from the inflated row and reused across binds.
         */
        public final LinearLayout leftColumn;
        public final LinearLayout rightColumn;

        public RowHolder(View itemView) {
            super(itemView);
            leftColumn = itemView.findViewById(com.ixdenia.R.id.ll_what_new);
            rightColumn = itemView.findViewById(com.ixdenia.R.id.ll_what_new1);

        }


    }


}
