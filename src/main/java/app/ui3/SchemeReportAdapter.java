/*
 * Shows scheme-report rows, each a String map, by generating key/value text views split across two
 * columns. An approve button is shown for Pending/Waiting rows unless the stored role id is "6".
 * Its click reports the row's position, userid, new_slab and id to the RechargeCallback listener
 * through onPaymentStarted. View type 0 is a progress footer and type 1 a report row, both decided
 * from visibleRows and loadingMore.
 */
package app.ui3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import app.api.RechargeCallback;
import app.prefs.PrefsStore;

import com.lib.sps.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.schemes.SchemeDistributorReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SchemeReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * The initial list is replaced by the constructor's argument, so data and visibleRows end up
     * as the same reference.
     */
    public ArrayList<HashMap<String, String>> data = androidx.appcompat.app.ScreenSteps.newList();
    public final RechargeCallback listener;
    /**
     * While true, the last position renders as a spinner instead of report data, so that row's map
     * is not shown.
     */
    public boolean loadingMore = false;
    public final PrefsStore session;
    /**
     * Drives the count, the view type and the binding; a null list yields zero rows.
     */
    public ArrayList<HashMap<String, String>> visibleRows;

    /**
     * The report activity serves as both the context for the generated views and the source for
     * the PrefsStore that supplies roleid; the list is kept as given, not copied.
     */
    public SchemeReportAdapter(SchemeDistributorReport activity, ArrayList arrayList, SchemeDistributorReport.ActivateListener activateListener) {
        this.activity = activity;
        this.session = new PrefsStore(activity);
        this.data = arrayList;
        this.visibleRows = arrayList;
        this.listener = activateListener;
    }

    public final class reportViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout detailsContainer;
        public final LinearLayout actionsContainer;
        public final Button_ipay spinButton;
        public final View rootView;

        public reportViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.detailsContainer = (LinearLayout) view.findViewById(com.ixdenia.R.id.ll_what_new);
            this.actionsContainer = (LinearLayout) view.findViewById(com.ixdenia.R.id.ll_what_new1);

            spinButton = (Button_ipay) view.findViewById(com.ixdenia.R.id.spinnow);

        }
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(com.ixdenia.R.id.loadmore_progress);
        }
    }

    @Override
    public final int getItemCount() {
        if (this.visibleRows == null) {
            return 0;
        }
        return this.visibleRows.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // With 5 rows and loadingMore true, position 4 yields type 0 and positions 0–3 yield type
        // 1; with loadingMore false every position yields 1.
        return (i == this.visibleRows.size() - 1 && this.loadingMore) ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 0) {
            return new ProgressViewHolder(from.inflate(com.ixdenia.R.layout.item_progress, viewGroup, false));
        }
        // getItemViewType only produces 0 or 1, so this null return is reached only if another
        // type is passed in.
        if (i != 1) {
            return null;
        }
        return new reportViewHolder(from.inflate(com.ixdenia.R.layout.schemereport, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder b0Var, final int i) {
        // The type is recomputed from the position, so the cast below matches the holder
        // onCreateViewHolder built for this same position.
        int itemViewType = getItemViewType(i);
        if (itemViewType != 0) {
            if (itemViewType != 1) {
                return;
            }
            reportViewHolder reportviewholder = (reportViewHolder) b0Var;

            try {
                HashMap<String, String> map2 = this.visibleRows.get(i);
                new HashMap();
                Map map3 = this.visibleRows.get(i);
                LinearLayout linearLayout = reportviewholder.detailsContainer;
                LinearLayout linearLayout2 = reportviewholder.actionsContainer;
                // Holders are recycled, so both columns are emptied first; otherwise the previous
                // row's views would remain and the new ones would be appended after them.
                linearLayout.removeAllViews();
                linearLayout2.removeAllViews();
                Button_ipay spinnedButton = reportviewholder.spinButton;
                try {
                    // "Pending" is matched case-sensitively and "Waiting" case-insensitively; a
                    // map without "status" throws NullPointerException here, caught below, leaving
                    // both columns empty and the button in its recycled state.
                    if (map2.get("status").equals("Pending") || map2.get("status").equalsIgnoreCase("Waiting")) {
                        // A null roleid also throws here and ends up in the same inner catch.
                        if (!this.session.getText("roleid").equals("6")) {
                            spinnedButton.setVisibility(View.VISIBLE);
                        } else {
                            spinnedButton.setVisibility(View.GONE);
                        }
                    } else {
                        spinnedButton.setVisibility(View.GONE);
                    }
                    // The listener captures the bind-time position i and this row's map, and
                    // passes null as the last argument to onPaymentStarted.
                    spinnedButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            SchemeReportAdapter.this.listener.onPaymentStarted(i, map2.get("userid"), map2.get("new_slab"), map2.get("id"), null);
                            map2.get("status").equals("Pending");
                        }
                    });

                    map2.get("status").equals("Pending");
                    // The label is set on every bind, whether or not the button is visible.
                    spinnedButton.setText("Click to Approve");
                    // rows alternate between the left (details) and right (actions) columns
                    int i4 = 0;
                    for (Map.Entry entry : map2.entrySet()) {
                        // i4 starts at 1, so the first, third and fifth entries go left and the
                        // second and fourth go right, in HashMap iteration order; a skipped "id"
                        // entry still uses its slot.
                        i4++;
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        if (i4 % 2 != 0) {
                            FontTextView textView = new FontTextView(this.activity);
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; setMargins takes
                            // pixels, so each label gets 5 px above and below.
                            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, -2);
                            p.setMargins(0, 5, 0, 5);
                            textView.setLayoutParams(p);
                            // 19 equals Gravity.LEFT (3) plus Gravity.CENTER_VERTICAL (16); the
                            // right column uses Gravity.RIGHT alone.
                            textView.setGravity(19);
                            textView.setMaxLines(2);
                            textView.setTextSize(13.0f);
                            textView.setText(key);
                            textView.setWidth(2);
                            FontBoldTextView textView2 = new FontBoldTextView(this.activity);
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams2.setMargins(0, 5, 0, 5);
                            textView2.setLayoutParams(layoutParams2);
                            textView2.setGravity(19);
                            textView2.setMaxLines(2);
                            textView2.setTextSize(13.0f);
                            textView2.setWidth(2);
                            textView2.setText(value);
                            textView2.setTextColor(this.activity.getResources().getColor(R.color.black));

                            // Left column, case-insensitive: FAILURE, expired and not used turn
                            // red; spinned, Pending and Waiting turn yellow_a700; ENROLL and
                            // settled turn green_success; any other status stays black.
                            if (key.equalsIgnoreCase("status")) {
                                if (value.equalsIgnoreCase("FAILURE")) {
                                    textView2.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.red));
                                } else if (value.equalsIgnoreCase("expired")) {
                                    textView2.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.red));
                                } else if (value.equalsIgnoreCase("spinned")) {
                                    textView2.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                                } else if (value.equalsIgnoreCase("not used")) {
                                    textView2.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.red));
                                } else if (value.equalsIgnoreCase("ENROLL") || value.equalsIgnoreCase("settled")) {
                                    textView2.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.green_success));
                                } else if (value.equalsIgnoreCase("Pending") || value.equalsIgnoreCase("Waiting")) {
                                    textView2.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                                }
                            }
                            // The "id" views are built but never added, so the id is hidden from
                            // the row yet still passed by the approve button.
                            if (!key.equalsIgnoreCase("id")) {

                                linearLayout.addView(textView);
                                linearLayout.addView(textView2);
                            }
                        } else {
                            FontTextView textView3 = new FontTextView(this.activity);
                            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams3.setMargins(0, 5, 0, 5);
                            textView3.setLayoutParams(layoutParams3);
                            textView3.setGravity(Gravity.RIGHT);
                            textView3.setMaxLines(2);
                            textView3.setText(key);
                            textView3.setTextSize(13.0f);
                            textView3.setWidth(2);
                            FontBoldTextView textView4 = new FontBoldTextView(this.activity);
                            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams4.setMargins(0, 5, 0, 5);
                            textView4.setLayoutParams(layoutParams4);
                            textView4.setGravity(Gravity.RIGHT);
                            textView4.setMaxLines(2);
                            textView4.setTextSize(13.0f);
                            textView4.setWidth(2);
                            textView4.setTextColor(this.activity.getResources().getColor(R.color.black));

                            // Only a value exactly equal to "Waiting" turns yellow_a700 here; the
                            // text is overwritten by the value on the next line.
                            if (((String) entry.getValue()).equals("Waiting")) {
                                textView4.setText("Click to Approve");
                                textView4.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                            }
                            textView4.setText(value);

                            // Right column differs from the left: "settled" matches no branch and
                            // stays black, and "Waiting" keeps the yellow from the check above,
                            // since only "Pending" is tested here.
                            if (key.equalsIgnoreCase("status")) {
                                if (value.equalsIgnoreCase("FAILURE")) {
                                    textView4.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.red));
                                } else if (value.equalsIgnoreCase("ENROLL")) {
                                    textView4.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.green_success));
                                } else if (value.equalsIgnoreCase("expired")) {
                                    textView4.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.red));
                                } else if (value.equalsIgnoreCase("spinned")) {
                                    textView4.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                                } else if (value.equalsIgnoreCase("not used")) {
                                    textView4.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.red));
                                } else if (value.equalsIgnoreCase("Pending")) {
                                    textView4.setTextColor(this.activity.getResources().getColor(com.ixdenia.R.color.yellow_a700));
                                }
                            }
                            if (!key.equalsIgnoreCase("id")) {

                                linearLayout2.addView(textView3);
                                linearLayout2.addView(textView4);
                            }

                        }
                    }
                } catch (Exception e) {
                    // Logs any failure raised partway through the entries, so the row keeps the
                    // views added before the failure.
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                // Catches failures from visibleRows.get, for example a position outside the list.
                ex.printStackTrace();
            }
            return;
        } else {
            ((ProgressViewHolder) b0Var).progressBar.setVisibility(View.VISIBLE);
            return;
        }
    }
}
