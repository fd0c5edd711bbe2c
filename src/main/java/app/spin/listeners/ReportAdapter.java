/*
 * Shows spin report rows, each a map of string keys to string values, plus a trailing progress row
 * while another page loads. addLoadingItem appends an empty map and sets loadingMore,
 * getItemViewType then treats the last position as the loading row, and removeLoadingItem clears
 * the flag and drops that map. Item rows show eight values, a status label coloured by status, and
 * a button that either hands the row's txnid to the RechargeCallback or opens SpinActivity. The
 * items list is the one passed in, and ReportFilterClickListener clears it directly before
 * reloading.
 */
package app.spin.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ScreenSteps;
import androidx.recyclerview.widget.RecyclerView;

import app.api.RechargeCallback;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.spin.SpinActivity;
import com.ixdenia.spin.SpinReportActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * RecyclerView adapter with pagination sentinel row and report view holder.
 */
public final class ReportAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view types returned by getItemViewType and switched on in onCreateViewHolder
     * and onBindViewHolder; only these two values occur.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * The constructor replaces this with the caller's list, so the caller and the adapter share
     * one list.
     */
    public ArrayList<HashMap<String, String>> items = ScreenSteps.newList();
    /**
     * Set to the row being bound, so it holds the most recently bound row, not a selected one.
     */
    public Map<String, String> currentRow;
    public final Activity activity;
    public final Context context;
    public final RechargeCallback listener;
    /**
     * True between addLoadingItem and removeLoadingItem; while true the last position renders as
     * the progress row.
     */
    public boolean loadingMore = false;

    public ReportAdapter(SpinReportActivity activity, ArrayList items, SpinReportActivity.ApproveCallback callback) {

        this.activity = activity;
        new PrefsStore(activity);
        this.items = items;
        this.listener = callback;
        this.context = activity;
    }

    public void addLoadingItem() {
        loadingMore = true;
        // The empty map is the sentinel that removeLoadingItem recognises by isEmpty.
        items.add(new HashMap<>());
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Expects a non-empty list, normally after addLoadingItem; on an empty list get(-1) throws.
     * Only the sentinel (an empty map) is removed, since the first page adds none.
     */
    public void removeLoadingItem() {
        loadingMore = false;
        int position = items.size() - 1;
        if (items.get(position).isEmpty()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ArrayList<HashMap<String, String>> items = this.items;
        switch (getItemViewType(position)) {

            case VIEW_TYPE_ITEM: {
                ReportViewHolder reportHolder = (ReportViewHolder)holder;
                try {
                    // A recycled row's button and listener are cleared first, so a row that
                    // fails below does not keep the previous row's.
                    reportHolder.spinNowButton.setVisibility(View.GONE);
                    reportHolder.spinNowButton.setOnClickListener(null);
                    // row and currentRow both refer to this same map, and the click listener below
                    // keeps row for this position.
                    HashMap<String, String> row = items.get(position);
                    currentRow = new HashMap<>();
                    currentRow = items.get(position);
                    // The views and keys do not share names: userIdValue shows Date, nameValue
                    // UserID, mobileValue Name and aepsValue txnid.
                    reportHolder.userIdValue.setText(currentRow.get("Date"));
                    reportHolder.nameValue.setText(currentRow.get("UserID"));
                    reportHolder.mobileValue.setText(currentRow.get("Name"));
                    reportHolder.roleNameValue.setText(currentRow.get("Points Before/After"));
                    reportHolder.rechargeValue.setText(currentRow.get("Spinned Points"));
                    reportHolder.dmtValue.setText(currentRow.get("Prize"));
                    reportHolder.billValue.setText(currentRow.get("status"));
                    reportHolder.aepsValue.setText(currentRow.get("txnid"));

                    // Matching ignores case: FAILURE, expired and not used turn the status red,
                    // spinned, Pending and Waiting yellow, and Success and settled green. A row
                    // without a status makes get return null, and the throw lands in the catch
                    // below.
                    if (currentRow.get("status").equalsIgnoreCase("FAILURE")) {
                        reportHolder.billValue.setTextColor(activity.getResources().getColor(R.color.red));
                    } else if (currentRow.get("status").equalsIgnoreCase("expired")) {
                        reportHolder.billValue.setTextColor(activity.getResources().getColor(R.color.red));
                    } else if (currentRow.get("status").equalsIgnoreCase("spinned")) {
                        reportHolder.billValue.setTextColor(activity.getResources().getColor(R.color.yellow_a700));
                    }else if (currentRow.get("status").equalsIgnoreCase("not used")) {
                        reportHolder.billValue.setTextColor(activity.getResources().getColor(R.color.red));
                    } else if (currentRow.get("status").equalsIgnoreCase("Success") || currentRow.get("status").equalsIgnoreCase("settled")) {
                        reportHolder.billValue.setTextColor(activity.getResources().getColor(R.color.green_success));
                    } else if (currentRow.get("status").equalsIgnoreCase("Pending") || currentRow.get("status").equalsIgnoreCase("Waiting")) {
                        reportHolder.billValue.setTextColor(activity.getResources().getColor(R.color.yellow_a700));
                    }
                    // The button shows only for a Waiting status, in any letter case.
                    if(row.get("status").equalsIgnoreCase("Waiting")){
                        reportHolder.spinNowButton.setVisibility(View.VISIBLE);
                    }else {
                        reportHolder.spinNowButton.setVisibility(View.GONE);
                    }
                    reportHolder.spinNowButton.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This check is case-sensitive: exactly Waiting passes the
                                    // bound position and txnid to onPaymentStarted, and any other
                                    // status starts SpinActivity.
                                    if (row.get("status").equals("Waiting")) {
                                        listener.onPaymentStarted(position, row.get("txnid"), "","", null);
                                    }else {
                                        Intent i = new Intent(context, SpinActivity.class);
                                        context.startActivity(i);
                                    }
                                }
                            }
                    );
                    // Only an exact Pending status labels the button Spin Now; every other status
                    // gets Click to Approve.
                    reportHolder.spinNowButton.setText(row.get("status").equals("Pending") ? "Spin Now" : "Click to Approve");

                } catch (Exception ex) {
                    // A failing row is logged and keeps whatever fields were set before the error,
                    // with its button still hidden and without a listener.
                    ex.printStackTrace();
                }
                break;
            }

            case VIEW_TYPE_LOADING: {
                ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the sentinel map while one is present.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, eleven entries with loadingMore true make position 10 the loading row; with
        // the flag false, the same empty map would bind as an item.
        return (position == items.size() - 1 && loadingMore)
                ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // Only the two view types from getItemViewType reach here; any other value would return a
        // null holder.
        switch (viewType) {
            case VIEW_TYPE_ITEM: {
                View itemView = inflater.inflate(R.layout.spindata, parent, false);
                holder = new ReportViewHolder(itemView);
                break;
            }

            case VIEW_TYPE_LOADING: {
                View progressView = inflater.inflate(R.layout.item_progress, parent, false);
                holder = new ProgressViewHolder(progressView);
                break;
            }
        }
        return holder;
    }

    /**
     * Holds the spindata row's views, found once per inflated row, so binding only sets text and
     * colour.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final FontBoldTextView rechargeValue;
        public final FontBoldTextView userIdValue;
        public final FontBoldTextView nameValue;
        public final FontBoldTextView mobileValue;
        public final FontBoldTextView roleNameValue;
        public final FontBoldTextView dmtValue;
        public final FontBoldTextView billValue;
        public final FontBoldTextView aepsValue;
        public final Button_ipay spinNowButton;

        public ReportViewHolder(View view) {
            super(view);
            itemView = view;
            LinearLayout whatNewLayout = view.findViewById(R.id.ll_what_new);
            LinearLayout whatNewLayout1 = view.findViewById(R.id.ll_what_new1);
            spinNowButton = view.findViewById(R.id.spinnow);
            rechargeValue = view.findViewById(R.id.rechargevalue);
            userIdValue = view.findViewById(R.id.useridvalue);
            nameValue = view.findViewById(R.id.namevalue);
            mobileValue = view.findViewById(R.id.mobilevalue);
            roleNameValue = view.findViewById(R.id.rolenamevalue);
            dmtValue = view.findViewById(R.id.dmtvalue);
            billValue = view.findViewById(R.id.billvalue);
            aepsValue = view.findViewById(R.id.aepsvalue);

        }

    }

    /**
     * Holds the item_progress row's progress bar, which is made visible on every bind.
     */
    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.loadmore_progress);
        }

    }

}
