/*
 * Lists payout report rows, each a HashMap of field name to text, and lets the user approve
 * pending ones. Every position reports view type 1, so onCreateViewHolder inflates payoutreportnew
 * into a PayoutViewHolder, and onBindViewHolder copies the row's fields, colours its status and
 * wires the spin button. A click on that button passes the row's id, remarks, userid and contest,
 * with the bind position, to the RechargeCallback given at construction; the adapter itself
 * changes no row data.
 */
package app.ui3;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.PayoutReportActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;

import app.api.RechargeCallback;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class PayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the colour resources used for the status text.
     */
    public final Activity activity;
    /**
     * Receives the approval request from a spin button click.
     */
    public final RechargeCallback approver;
    /**
     * Replaced in the constructor by the caller's list reference.
     */
    public ArrayList<HashMap<String, String>> items = androidx.appcompat.app.ScreenSteps.newList();

    public PayoutAdapter(PayoutReportActivity activity, ArrayList<HashMap<String, String>> items,
                         PayoutReportActivity.StatusUpdateListener approver) {
        this.activity = activity;
        // A PrefsStore is constructed with the activity; the instance is not kept.
        new PrefsStore(activity);
        this.items = items;
        this.approver = approver;
    }

    @Override
    public int getItemViewType(int position) {
        items.size();
        // Because the type is always 1, onCreateViewHolder always takes the payout branch and the
        // cast in onBindViewHolder holds for every holder.
        return 1;
    }

    public int getItemCount() {
            return items.size(); // Actual data items
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p_parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(p_parent.getContext());
        switch (viewType) {
            case 0: {
                View v1 = inflater.inflate(R.layout.item_progress, p_parent, false);
                vh = new LoadMoreViewHolder(v1);
                break;
            }
            case 1: {
                View v1 = inflater.inflate(R.layout.payoutreportnew, p_parent, false);
                vh = new PayoutViewHolder(v1);
                break;
            }
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {



        ArrayList<HashMap<String, String>> rows = items;
        getItemViewType(position);

                PayoutViewHolder holder = (PayoutViewHolder) genericHolder;


                // Any exception in this block, such as from a row without status or user_status,
                // is caught and printed, and the views not yet set keep what an earlier bind left
                // on this recycled holder.
                try {
                    HashMap<String, String> row = rows.get(position);

                    HashMap<String, String> hm = new HashMap<String, String>();
                    hm = rows.get(position);

                    holder.contest.setText(row.get("contest"));
                    holder.managerStatus.setText(row.get("manager_status"));
                    holder.month.setText(row.get("month"));
                    // The view named transactionId displays the status field, and it is the view
                    // the status colour below applies to.
                    holder.transactionId.setText(row.get("status"));
                    holder.remarks.setText(row.get("remarks"));
                    holder.manager.setText(row.get("manager"));

                    holder.managerRemarks.setText(row.get("mremarks"));
                    holder.userRemarks.setText(row.get("uremarks"));

                    // Status matching ignores case. FAILURE, Not Eligible, expired and not used
                    // are red. spinned and Pending are yellow, and Eligible is green. Any other
                    // status uses the layout's default colour.
                    boolean is_Failure = row.get("status").equalsIgnoreCase("FAILURE");

                        if (is_Failure || row.get("status").equalsIgnoreCase("Not Eligible")) {
                            holder.transactionId.setTextColor(activity.getResources().getColor(R.color.red));

                        } else if (row.get("status").equalsIgnoreCase("Eligible")) {
                            holder.transactionId.setTextColor(activity.getResources().getColor(R.color
                                    .green_success));

                        } else if (row.get("status").equalsIgnoreCase("expired")) {
                            holder.transactionId.setTextColor(activity.getResources().getColor(R.color.red));

                        } else if (row.get("status").equalsIgnoreCase("spinned")) {
                            holder.transactionId.setTextColor(activity.getResources().getColor(R.color
                                    .yellow_a700));

                        } else if (row.get("status").equalsIgnoreCase("not used")) {
                            holder.transactionId.setTextColor(activity.getResources().getColor(R.color
                                    .red));

                        } else if (row.get("status").equalsIgnoreCase("Pending")) {
                            holder.transactionId.setTextColor(activity.getResources().getColor(R.color
                                    .yellow_a700));

                        } else {
                            // Restores the colour captured when the holder was made, so a recycled
                            // holder that last showed a red FAILURE does not stay red for an
                            // unlisted status.
                            holder.transactionId.setTextColor(holder.defaultStatusColors);
                        }

                    boolean is_spinned = row.get("user_status").equalsIgnoreCase("Pending");


                    // Shown for every row; only the label and what a click does depend on
                    // user_status.
                    holder.spinButton.setVisibility(View.VISIBLE);
                    holder.spinButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View p_view) {

                            // user_status is re-read from the captured row map at click time, so a
                            // change to that map after binding decides whether the request is
                            // sent, while position stays the value from this bind.
                            if (row.get("user_status").equalsIgnoreCase("Pending"))
                                approver.onPaymentStarted(position, row.get("id"), row.get("remarks"), row.get("userid"), row.get("contest"));



                        }
                    });
                    // This label uses the same case-insensitive match as the click check.
                    holder.spinButton.setText(row.get("user_status").equalsIgnoreCase("Pending") ? "Click to Approve" : "Approved");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
    }


    public final class PayoutViewHolder extends RecyclerView.ViewHolder {
        public final Button_ipay spinButton;
        public final FontBoldTextView contest;
        public final FontBoldTextView managerStatus;
        public final FontBoldTextView month;
        public final FontBoldTextView transactionId;
        public final FontBoldTextView remarks;
        public final FontBoldTextView manager;
        public final FontBoldTextView userRemarks;
        public final FontBoldTextView managerRemarks;
        public final View root;
        private final ColorStateList defaultStatusColors;

        public PayoutViewHolder(View view) {
            super(view);
            root = view;
            // The contest field is bound to the useridvalue view id.
            contest = (FontBoldTextView)view.findViewById(R.id.useridvalue);
            month = (FontBoldTextView)view.findViewById(R.id.monthvalue);
            transactionId = (FontBoldTextView)view.findViewById(R.id.txn_idvalue);
            // Captured before any bind changes it, keeping the layout's status colours for the
            // default case.
            defaultStatusColors = transactionId.getTextColors();
            userRemarks = (FontBoldTextView)view.findViewById(R.id.uremarksvalue);
            manager = (FontBoldTextView)view.findViewById(R.id.managervalue);
            spinButton = (Button_ipay)view.findViewById(R.id.spinnow);
            managerRemarks = (FontBoldTextView)view.findViewById(R.id.mremarksvalue);
            remarks = (FontBoldTextView)view.findViewById(R.id.remarksvalue);
            managerStatus = (FontBoldTextView)view.findViewById(R.id.manager_statusvalue);
        }
    }


    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
            ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.loadmore_progress);
        }
    }
}
