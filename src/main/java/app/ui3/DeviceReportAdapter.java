/*
 * Renders device purchase report rows, each a string map, as a card whose entries become label and
 * value text pairs split between two column layouts. Each bind empties both columns and rebuilds
 * them from the map, colors status values, shows the link button only for Pending user_status and
 * the download button only when download_inv is not empty. Button taps call the static
 * DevicePurchase.actionListener with the row's id, so that listener must be set before any tap.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.purchasehistory.DevicePurchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DeviceReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the list passed to the constructor; every row must hold user_status,
     * download_inv, id and userid, since each is read without a null check.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public final Context context;
    /**
     * Overwritten on every bind, so it only reflects the row bound most recently.
     */
    public Map<String, String> currentRow;
    public final PrefsStore preferences;

    /**
     * The first condition ends in && false, so it never holds and every position gets type 1, the
     * report layout; the two log calls run on each call, including the one from onBindViewHolder.
     */
    @Override
    public final int getItemViewType(int position) {
        Log.d("postion",position+"");
        Log.d("isloadingadddred","false");
        if (position == items.size() - 1 && false) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed here instead of read from the holder; both agree because RecyclerView built
        // the holder from this same method.
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            ReportViewHolder reportHolder = (ReportViewHolder) holder;
            currentRow = new HashMap<>();
            currentRow = items.get(position);
            int index = 0;
            // Holders are recycled, so without this the previous row's text views would stay and
            // the columns would grow on every rebind.
            reportHolder.leftColumn.removeAllViews();
            reportHolder.rightColumn.removeAllViews();
            // A missing user_status throws NullPointerException here, and nothing in this method
            // catches it.
            if (currentRow.get("user_status").equals("Pending")) {
                reportHolder.linkButton.setVisibility(View.VISIBLE);
            } else {
                reportHolder.linkButton.setVisibility(View.GONE);
            }
            // An empty string means no invoice; a missing key throws instead of hiding the button.
            if (currentRow.get("download_inv").equals("")) {
                reportHolder.downloadButton.setVisibility(View.GONE);
            } else {
                reportHolder.downloadButton.setVisibility(View.VISIBLE);
            }
            // The captured bind-time position is used to fetch the row again on tap; the id must
            // parse as an int or parseInt throws.
            reportHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    HashMap<String, String> row = DeviceReportAdapter.this.items.get(position);
                    DevicePurchase.actionListener.onSubmitted(Integer.parseInt(row.get("id").toString()), row.get("download_inv").toString(), "");
                }

            });
            reportHolder.linkButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    HashMap<String, String> row = DeviceReportAdapter.this.items.get(position);
                    // Only rows whose userid equals the stored userid react; other users' pending
                    // rows still show the button, but a tap does nothing.
                    if (row.get("userid").equals(PrefsStore.getText("userid"))) {
                        DevicePurchase.actionListener.onPageLoaded(Integer.parseInt(row.get("id").toString()));
                    }
                }

            });
            // Entries come in the map's own iteration order. index is raised before the test and
            // counts every entry, hidden ones included, so with entries e1 to e4, e1 and e3 go to
            // leftColumn and e2 and e4 to rightColumn.
            for (Map.Entry<String, String> entry : currentRow.entrySet()) {
                index++;
                FontBoldTextView textView2;
                LinearLayout.LayoutParams params;
                FontTextView textView3;
                Resources resources;
                FontTextView textView4;
                Resources resources2;
                int i;
                int j;
                boolean hasstatus;
                boolean z;

                // Even counts fill rightColumn with right-aligned label and value views.
                if (index % 2 == 0) {
                    textView3 = new FontTextView(context);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 5, 0, 5);
                    textView3.setLayoutParams(params);
                    textView3.setGravity(Gravity.RIGHT);
                    textView3.setMaxLines(2);
                    textView3.setText(entry.getKey());
                    textView3.setTextSize(13.0f);
                    textView2 = new FontBoldTextView(context);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 5, 0, 5);
                    textView2.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView2.setLayoutParams(params);
                    textView2.setGravity(Gravity.RIGHT);
                    textView2.setMaxLines(2);
                    textView2.setTextSize(13.0f);
                    textView2.setText(entry.getValue());

                    // The key must contain lowercase status or user_status and also equal one of
                    // them ignoring case: status and user_status pass, Status fails the
                    // case-sensitive contains, and order_status fails the equality.
                    if ((entry.getKey().contains("status") || entry.getKey().contains("user_status")) &&
                            (entry.getKey().equalsIgnoreCase("status") || entry.getKey().equalsIgnoreCase("user_status"))) {
                        hasstatus = true;
                    } else {
                        hasstatus = false;
                    }
                    if (hasstatus == true) {

                        // Matching ignores case: REFUND or Pending gives yellow, REVERSAL red,
                        // SUCCESS or APPROVED dark green, and any other value keeps the default
                        // text color.
                        if (entry.getValue().equalsIgnoreCase("REFUND") || entry.getValue().equalsIgnoreCase("Pending")) {
                            resources = context.getResources();
                            i = R.color.on_hold_yellow;
                            textView2.setTextColor(resources.getColor(i));
                        } else if (entry.getValue().equalsIgnoreCase("REVERSAL")) {
                            resources = context.getResources();
                            i = R.color.red;
                            textView2.setTextColor(resources.getColor(i));
                        } else if (entry.getValue().equalsIgnoreCase("SUCCESS") || entry.getValue().equalsIgnoreCase("APPROVED")) {
                            resources = context.getResources();
                            i = R.color.darkgreen;
                            textView2.setTextColor(resources.getColor(i));
                        }
                    }

                    // sno, id and download_inv are not shown but were still counted in index, so
                    // they change which column the next entries go to.
                    if (!entry.getKey().equals("sno") && !entry.getKey().equals("id") && !entry.getKey().equals("download_inv")) {
                        reportHolder.rightColumn.addView(textView3);
                        reportHolder.rightColumn.addView(textView2);
                    }
                } else {
                    textView4 = new FontTextView(context);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.setMargins(0, 5, 0, 5);
                    textView4.setLayoutParams(params2);
                    textView4.setGravity(19);
                    textView4.setMaxLines(2);
                    textView4.setTextSize(13.0f);
                    textView4.setText(entry.getKey());
                    textView4.setWidth(2);
                    FontBoldTextView textView = new FontBoldTextView(context);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params1.setMargins(0, 5, 0, 5);
                    textView.setLayoutParams(params1);
                    textView.setGravity(Gravity.LEFT);
                    textView.setMaxLines(2);
                    textView.setTextSize(12.0f);
                    textView.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setText(entry.getValue());

                    if ((entry.getKey().contains("status") || entry.getKey().contains("user_status")) &&
                            (entry.getKey().equalsIgnoreCase("status") || entry.getKey().equalsIgnoreCase("user_status"))) {
                        hasstatus = true;
                    } else {
                        hasstatus = false;
                    }
                    if (hasstatus == true) {

                        if (entry.getValue().equalsIgnoreCase("REFUND") || entry.getValue().equalsIgnoreCase("Pending")) {
                            resources2 = context.getResources();
                            i = R.color.on_hold_yellow;
                            textView.setTextColor(resources2.getColor(i));
                        } else if (entry.getValue().equalsIgnoreCase("REVERSAL")) {
                            resources2 = context.getResources();
                            i = R.color.red;
                            textView.setTextColor(resources2.getColor(i));
                        } else if (entry.getValue().equalsIgnoreCase("SUCCESS") || entry.getValue().equalsIgnoreCase("APPROVED")) {
                            resources2 = context.getResources();
                            i = R.color.darkgreen;
                            textView.setTextColor(resources2.getColor(i));
                        }
                    }


                    if (entry.getKey().contains("user_status") && entry.getKey().equalsIgnoreCase("user_status")) {
                        z = true;
                    } else {
                        z = false;
                    }

                    if (z == true) {
                        if (entry.getValue().equalsIgnoreCase("REFUND") || entry.getValue().equalsIgnoreCase("Pending")) {
                            resources2 = context.getResources();
                            j = R.color.on_hold_yellow;
                            textView.setTextColor(resources2.getColor(j));
                        } else if (entry.getValue().equalsIgnoreCase("REVERSAL")) {
                            resources2 = context.getResources();
                            j = R.color.red;
                            textView.setTextColor(resources2.getColor(j));
                        } else if (entry.getValue().equalsIgnoreCase("SUCCESS") || entry.getValue().equalsIgnoreCase("APPROVED")) {
                            resources2 = context.getResources();
                            j = R.color.darkgreen;
                            textView.setTextColor(resources2.getColor(j));
                        }
                    }

                    if (!entry.getKey().equals("sno") && !entry.getKey().equals("id") && !entry.getKey().equals("download_inv")) {
                        reportHolder.leftColumn.addView(textView4);
                        reportHolder.leftColumn.addView(textView);
                    }
                }


            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        // Type 0 inflates a progress row and type 1 a report row; any other type leaves viewHolder
        // null.
        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(v);
                break;
            case 1:
                v = inflater.inflate(R.layout.devicereport, parent, false);
                viewHolder = new ReportViewHolder(v);
                break;
        }
        return viewHolder;
    }

    public DeviceReportAdapter(ArrayList<HashMap<String, String>> mValues, Context context) {
        this.items = mValues;
        this.context = context;
        this.preferences = new PrefsStore(context);
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds the two columns that onBindViewHolder empties and refills, and the two buttons it
     * shows or hides per row.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout leftColumn;
        public final LinearLayout rightColumn;
        public final Button_ipay linkButton;
        public final Button_ipay downloadButton;

        public ReportViewHolder(View itemView) {
            super(itemView);
            leftColumn = itemView.findViewById(R.id.ll_what_new);
            rightColumn = itemView.findViewById(R.id.ll_what_new1);
            linkButton = itemView.findViewById(R.id.linkbutton);
            downloadButton = itemView.findViewById(R.id.downloadinvoice);
        }
    }

    /**
     * Holder for view type 0, the progress row; it keeps no reference to its progress bar.
     */
    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            ProgressBar progressBar = itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
