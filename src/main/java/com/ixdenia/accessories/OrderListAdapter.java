/*
 * Feeds a RecyclerView from a list of string maps, one map per order. Each normal row shows every
 * entry as a key label above its bold value, alternating between a left and a right column, and
 * colours status values. While isLoading is true, the last position shows a progress row instead.
 * A Cancel button, shown only for pending orders, and a View Order button report clicks to the
 * RechargeCallback with the row position and fields from the map. The list is held by reference,
 * so RecyclerView must be notified after it or isLoading changes.
 */
package com.ixdenia.accessories;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import helpers.LogHelper;
import app.api.RechargeCallback;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as the context for every label built in onBindViewHolder and for reading colour
     * resources.
     */
    public final Activity activity;
    public final RechargeCallback listener;
    /**
     * Read by getItemViewType. When it is true, the last entry of orders is drawn as the loading
     * row and its data is not shown.
     */
    public boolean isLoading = false;
    public ArrayList<HashMap<String, String>> orders = androidx.appcompat.app.ScreenSteps.newList();
    /**
     * Set on every bind to the map of the row being bound, so afterwards it holds only the last
     * bound row.
     */
    public Map<String, String> currentItem;

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    /**
     * Keeps the caller's list itself rather than a copy, so getItemCount and onBindViewHolder see
     * later changes to it. The callback receives both button clicks.
     */
    public OrderListAdapter(AccessoriesReportActivity mainActivity, ArrayList orders, AccessoriesReportActivity.OrderActionCallback callback) {
        this.activity = mainActivity;
        new PrefsStore(this.activity);
        this.orders = orders;

        this.listener = callback;
    }

    /**
     * Holder for the progress row inflated from item_progress.
     */
    public final class LoadingViewHolder extends RecyclerView.ViewHolder {

        public final ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.loadmore_progress);
        }
    }

    /**
     * Holder for an order row from the accessoriesreport layout. Both containers are emptied and
     * refilled on every bind.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final LinearLayout leftContainer;
        public final LinearLayout rightContainer;
        public final Button_ipay spinButton;
        public final Button_ipay cancelButton;

        public OrderViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.leftContainer = (LinearLayout) view.findViewById(R.id.ll_what_new);
            this.rightContainer = (LinearLayout) view.findViewById(R.id.ll_what_new1);
            this.spinButton = (Button_ipay) view.findViewById(R.id.spinnow);
            this.cancelButton = (Button_ipay) view.findViewById(R.id.cancelnow);
        }
    }

    /**
     * Example: with isLoading true and 10 orders, position 9 returns VIEW_TYPE_LOADING and
     * positions 0 to 8 return VIEW_TYPE_NORMAL. With isLoading false, every position is normal.
     */
    @Override
    public int getItemViewType(int i) {
        Log.d("postion", "" + i);
        LogHelper.logValue(new StringBuilder(""), isLoading, "isloadingadddred");
        // the last row shows a progress bar while more items are loading
        return (i == orders.size() - 1 && isLoading) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final ArrayList<HashMap<String, String>> arrayList = orders;
        switch (getItemViewType(i)) {
            case VIEW_TYPE_NORMAL:
                try {
                    final OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
                    HashMap hashMap = arrayList.get(i);
                    currentItem = new HashMap<String, String>();
                    currentItem = arrayList.get(i);
                    LinearLayout left = orderViewHolder.leftContainer;
                    LinearLayout right = orderViewHolder.rightContainer;
                    Button_ipay spinButton = orderViewHolder.spinButton;
                    // Holders are recycled, so views from an earlier bind are removed first.
                    // Without this, label pairs from earlier orders would pile up in the row.
                    left.removeAllViews();
                    right.removeAllViews();
                    spinButton.setVisibility(View.VISIBLE);
                    // Every map needs a "status" key. When it is missing, get returns null and the
                    // call throws; the catch below prints the exception and the row keeps empty
                    // columns. "Cancelled" is matched with exact case.
                    boolean isCancelled = currentItem.get("status").equals("Cancelled");
                    View cancelbutton = orderViewHolder.cancelButton;
                    if (isCancelled) {
                        cancelbutton.setVisibility(View.GONE);
                    } else {
                        // Any other status shows the Cancel button only when it equals "pending"
                        // ignoring case.
                        if (currentItem.get("status").equalsIgnoreCase("Pending") || currentItem.get("status").equalsIgnoreCase("pending")) {
                            cancelbutton.setVisibility(View.VISIBLE);
                        } else {
                            cancelbutton.setVisibility(View.GONE);
                        }
                    }
                    // Both listeners capture the bind-time position i and read orders.get(i) only
                    // when clicked, so they act on whatever entry sits at that index at click
                    // time.
                    cancelbutton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            HashMap<String, String> hashMap = orders.get(i);
                            // Cancel reports the map's id, the action "cancel", then opid and oid.
                            listener.onPaymentStarted(i, hashMap.get("id"), "cancel", hashMap.get("opid"), hashMap.get("oid"));
                        }
                    });
                    spinButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            HashMap<String, String> hashMap = orders.get(i);
                            // View Order passes print_url where Cancel passes id, with empty
                            // action and opid and a null oid.
                            listener.onPaymentStarted(i, hashMap.get("print_url"), "", "", null);
                        }
                    });
                    spinButton.setText("View Order");
                    // entries alternate between the left and the right column
                    int index = 0;
                    // Entries come in the map's own iteration order, which a plain HashMap does
                    // not fix.
                    for (Map.Entry<String, String> next : currentItem.entrySet()) {
                        index++;
                        if (index % 2 != 0) {
                            // Left column: the key goes in a regular label and the value in a bold
                            // label, each limited to two lines at 13 sp.
                            FontTextView fontTextView = new FontTextView(activity);
                            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, -2);
                            layoutparams.setMargins(0, 5, 0, 5);
                            fontTextView.setLayoutParams(layoutparams);
                            fontTextView.setGravity(19);
                            fontTextView.setMaxLines(2);
                            fontTextView.setTextSize(13.0f);
                            fontTextView.setText(next.getKey());
                            fontTextView.setWidth(2);
                            FontBoldTextView fontBoldTextView = new FontBoldTextView(activity);
                            LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(-1, -2);
                            layoutparams2.setMargins(0, 5, 0, 5);
                            fontBoldTextView.setLayoutParams(layoutparams2);
                            fontBoldTextView.setGravity(19);
                            fontBoldTextView.setMaxLines(2);
                            fontBoldTextView.setTextSize(13.0f);
                            fontBoldTextView.setWidth(2);
                            fontBoldTextView.setText(next.getValue());
                            fontBoldTextView.setTextColor(activity.getResources().getColor(R.color.black));
                            // Left-column status colours, ignoring case: FAILURE, expired and not
                            // used are red; spinned, Pending and Waiting are yellow; Success and
                            // settled are green. Any other value stays black.
                            if (next.getKey().equalsIgnoreCase("status")) {
                                if (next.getValue().equalsIgnoreCase("FAILURE")) {

                                    fontBoldTextView.setTextColor(activity.getResources().getColor(R.color.red));
                                } else if (next.getValue().equalsIgnoreCase("expired")) {

                                    fontBoldTextView.setTextColor(activity.getResources().getColor(R.color.red));
                                } else if (next.getValue().equalsIgnoreCase("spinned")) {

                                    fontBoldTextView.setTextColor(activity.getResources().getColor(R.color.yellow_a700));
                                } else if (next.getValue().equalsIgnoreCase("not used")) {

                                    fontBoldTextView.setTextColor(activity.getResources().getColor(R.color.red));
                                } else if (next.getValue().equalsIgnoreCase("Success") || next.getValue().equalsIgnoreCase("settled")) {

                                    fontBoldTextView.setTextColor(activity.getResources().getColor(R.color.green_success));
                                } else if (next.getValue().equalsIgnoreCase("Pending") || next.getValue().equalsIgnoreCase("Waiting")) {

                                    fontBoldTextView.setTextColor(activity.getResources().getColor(R.color.yellow_a700));
                                }
                            }
                            // Entries keyed oid, id or print_url are built but never added, so
                            // they stay hidden while still using up a column turn.
                            if (!next.getKey().equalsIgnoreCase("oid") && !next.getKey().equalsIgnoreCase("id") && !next.getKey().equalsIgnoreCase("print_url")) {
                                orderViewHolder.leftContainer.addView(fontTextView);
                                orderViewHolder.leftContainer.addView(fontBoldTextView);
                            }


                        } else {
                            // The right column builds the same label pair as the left column,
                            // aligned to the right.
                            FontTextView fontTextView2 = new FontTextView(activity);
                            LinearLayout.LayoutParams layoutparams3 = new LinearLayout.LayoutParams(-1, -2);
                            layoutparams3.setMargins(0, 5, 0, 5);
                            fontTextView2.setLayoutParams(layoutparams3);
                            fontTextView2.setGravity(Gravity.RIGHT);
                            fontTextView2.setMaxLines(2);
                            fontTextView2.setText(next.getKey());
                            fontTextView2.setTextSize(13.0f);
                            fontTextView2.setWidth(2);
                            FontBoldTextView fontBoldTextView2 = new FontBoldTextView(activity);
                            LinearLayout.LayoutParams layoutparams4 = new LinearLayout.LayoutParams(-1, -2);
                            layoutparams4.setMargins(0, 5, 0, 5);
                            fontBoldTextView2.setLayoutParams(layoutparams4);
                            fontBoldTextView2.setGravity(Gravity.RIGHT);
                            fontBoldTextView2.setMaxLines(2);
                            fontBoldTextView2.setTextSize(13.0f);
                            fontBoldTextView2.setWidth(2);
                            fontBoldTextView2.setTextColor(activity.getResources().getColor(R.color.black));
                            fontBoldTextView2.setText(next.getValue());
                            // A value of exactly "Waiting", under any key, is shown as "Click to
                            // Approve" in yellow. The status colours below have no Waiting or
                            // settled case in this column, so that yellow stays.
                            if (next.getValue().equals("Waiting")) {
                                fontBoldTextView2.setText("Click to Approve");
                                fontBoldTextView2.setTextColor(activity.getResources().getColor(R.color.yellow_a700));
                            }
                            // Right-column status colours, ignoring case: FAILURE, expired and not
                            // used are red; Success is green; spinned and Pending are yellow.
                            if (next.getKey().equalsIgnoreCase("status")) {
                                if (next.getValue().equalsIgnoreCase("FAILURE")) {

                                    fontBoldTextView2.setTextColor(activity.getResources().getColor(R.color.red));
                                } else if (next.getValue().equalsIgnoreCase("Success")) {

                                    fontBoldTextView2.setTextColor(activity.getResources().getColor(R.color.green_success));
                                } else if (next.getValue().equalsIgnoreCase("expired")) {

                                    fontBoldTextView2.setTextColor(activity.getResources().getColor(R.color.red));
                                } else if (next.getValue().equalsIgnoreCase("spinned")) {

                                    fontBoldTextView2.setTextColor(activity.getResources().getColor(R.color.yellow_a700));
                                } else if (next.getValue().equalsIgnoreCase("not used")) {

                                    fontBoldTextView2.setTextColor(activity.getResources().getColor(R.color.red));
                                } else if (next.getValue().equalsIgnoreCase("Pending")) {

                                    fontBoldTextView2.setTextColor(activity.getResources().getColor(R.color.yellow_a700));
                                }
                            }
                            if (!next.getKey().equalsIgnoreCase("oid") && !next.getKey().equalsIgnoreCase("id") && !next.getKey().equalsIgnoreCase("print_url")) {
                                orderViewHolder.rightContainer.addView(fontTextView2);
                                orderViewHolder.rightContainer.addView(fontBoldTextView2);


                            }
                        }

                    }
                    // A normal row ends here. The loading case only makes its progress bar
                    // visible.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case VIEW_TYPE_LOADING:
                ((LoadingViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Counts every entry, including the last one when it is drawn as the loading row.
     */
    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * i is the view type from getItemViewType. Any value other than the two known types returns
     * null, and getItemViewType produces only those two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        switch (i) {
            case VIEW_TYPE_NORMAL:
                return new OrderViewHolder(from.inflate(R.layout.accessoriesreport, viewGroup, false));
            case VIEW_TYPE_LOADING:
                return new LoadingViewHolder(from.inflate(R.layout.item_progress, viewGroup, false));
            default:
                return null;
        }
    }
}
