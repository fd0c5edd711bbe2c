/*
 * Shows a list of report rows, each a string-to-string map, as cards whose entries are split
 * between a left and a right column of key and value text views. onCreateViewHolder inflates the
 * report card for view type 1, which getItemViewType gives for every position. onBindViewHolder
 * rebuilds both columns from the row's entries on every bind and colours status values by outcome.
 * A row that is Pending and belongs to the stored userid shows a link button, and tapping it
 * passes the row's id, bus_id, userid and account_no to the listener.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.sps.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.api.RechargeCallback;
import app.ui2.ApprovalListFragment;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({"InflateParams", "ResourceAsColor"})
public final class AccountReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final PrefsStore prefs;
    public final Activity activity;
    public final RechargeCallback listener;
    // The constructor replaces this empty default with the caller's list, kept by reference, so
    // getItemCount and every bind read the caller's list directly.
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    // Shared by all rows: every bind and every link-button click overwrites it with the row being
    // handled, so it holds whichever row was touched last.
    public Map<String, String> currentRow = null;

    // The listener arrives as an approval callback and is stored as the callback that the link
    // button calls with the row's payment fields.
    public AccountReportAdapter(FragmentActivity activity, ArrayList<HashMap<String, String>> items, ApprovalListFragment.ApprovalCallback listener)
    {
        this.activity = activity;
        this.prefs = new PrefsStore(activity);
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final RecyclerView.ViewHolder holder;
        View v1;
        // View type 1 is the report card with two columns and a link button; type 0 is a loading
        // row holding a progress bar.
        switch (viewType) {
            // report row
            case 1:
                v1 = layoutInflater.inflate(com.ixdenia.R.layout.viewaccreport, parent, false);
                holder = new ReportViewHolder(v1);
                break;
            // loading row
            case 0:
                View v2 = layoutInflater.inflate(com.ixdenia.R.layout.item_progress, parent, false);
                holder = new ProgressViewHolder(v2);
                break;
            default:
                holder = null;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
                return items.size();
    }

    // Every position reports type 1, so each row is created from the report layout and bound as a
    // ReportViewHolder.
    @Override
    public int getItemViewType(int position) {
        items.size();
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // A row without "aStatus" or "userid" hides the link button; any exception is printed by
        // the catch below, and the rest of this row is left unbound.
        try {
            Map<String, String> dataModel2 = items.get(position);
            getItemViewType(position);
            // The cast holds because getItemViewType gives type 1 for every position.
            final ReportViewHolder holder = (ReportViewHolder) viewHolder;
            currentRow = new HashMap<>();

            currentRow = items.get(position);
            // Both tests must pass: the status must be exactly "Pending", case-sensitive here
            // unlike the colouring below, and the row's userid must equal the userid saved in
            // preferences.
            if ("Pending".equals(currentRow.get("aStatus"))&&PrefsStore.getText("userid").equals(currentRow.get("userid"))) {


                holder.linkButton.setVisibility(View.VISIBLE);
            } else {
                holder.linkButton.setVisibility(View.GONE);

            }

            // The listener keeps the bind-time position and rereads items when tapped, so it
            // reports whatever row sits at that index at click time, and it also overwrites
            // currentRow.
            holder.linkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    currentRow = items.get(position);
                    listener.onPaymentStarted(position, currentRow.get("id"),currentRow.get("bus_id"),currentRow.get("userid"),currentRow.get("account_no"));
                }

            });
            // Holders are recycled, so both columns are emptied first; without this a reused card
            // would keep the previous row's views and grow on every bind.
            holder.leftColumn.removeAllViews();
            holder.rightColumn.removeAllViews();

            // i counts every entry, the hidden id included, and its parity picks the column.
            // Example with iteration order name, id, amount, aStatus: name (1) goes left, id (2)
            // is skipped, amount (3) goes left, aStatus (4) goes right.
            int i = 0;


            // Entries come in the map's own iteration order, which for a HashMap need not match
            // the order the keys were put in.
            for (Map.Entry<String, String> entry : currentRow.entrySet()) {


                i++;

                if (i % 2 != 0) {

                    FontTextView  tvkey = new FontTextView(activity);
                    LinearLayout.LayoutParams llparam1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    llparam1.setMargins(0,5,0,5);
                    tvkey.setLayoutParams(llparam1);
                    tvkey.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    tvkey.setMaxLines(2);
                    tvkey.setTextSize(13);
                    tvkey.setText(entry.getKey());
                    tvkey.setWidth(2);

                    FontBoldTextView tvvalue = new FontBoldTextView(activity);


                    LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llparam.setMargins(0,5,0,5);
                        tvvalue.setLayoutParams(llparam);

                        //apply style
                        tvvalue.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        tvvalue.setMaxLines(2);
                        tvvalue.setTextSize(13);
                        tvvalue.setWidth(2);

                    tvvalue.setText(entry.getValue());
                    tvvalue.setTextColor(activity.getResources().getColor(R.color.black));

                    // The left column colours keys matching aStatus or Status, ignoring case:
                    // Rejected is red, Success or Approved green, Pending yellow, and any other
                    // value stays black.
                    if (entry.getKey().equalsIgnoreCase("aStatus")||entry.getKey().equalsIgnoreCase("aStatus")||entry.getKey().equalsIgnoreCase("Status"))
                    {
                        if (entry.getValue().equalsIgnoreCase("Rejected") ) {
                            tvvalue.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.red));

                        } else if (entry.getValue().equalsIgnoreCase("Success")||entry.getValue().equalsIgnoreCase("Approved")) {

                            tvvalue.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.green_success));

                        }

                        else if (entry.getValue().equalsIgnoreCase("Pending")) {

                            tvvalue.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.yellow_a700));

                        }
                    }
                    // The key and value views are built even for id but are added only for other
                    // keys; the match is exact, so a key written "ID" is still shown.
                    if (!entry.getKey().equals("id")) {
                        holder.leftColumn.addView(tvkey);
                        holder.leftColumn.addView(tvvalue);
                    }


                } else {

                    FontTextView tvkey = new FontTextView(activity);
                    LinearLayout.LayoutParams llparam1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llparam1.setMargins(0,5,0,5);
                    tvkey.setLayoutParams(llparam1);
                    // Right-column views use right gravity alone, while left-column views combine
                    // left gravity with vertical centring.
                    tvkey.setGravity(Gravity.RIGHT);
                    tvkey.setMaxLines(2);
                    tvkey.setText(entry.getKey());
                    tvkey.setTextSize(13);
                    tvkey.setWidth(2);

                    FontBoldTextView tvvalue = new FontBoldTextView(activity);


                    LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llparam.setMargins(0, 5, 0, 5);
                    tvvalue.setLayoutParams(llparam);


                        //apply style
                        tvvalue.setGravity(Gravity.RIGHT);
                        tvvalue.setMaxLines(2);
                        tvvalue.setTextSize(13);
                        tvvalue.setWidth(2);


                    tvvalue.setTextColor(activity.getResources().getColor(R.color.black));

                    tvvalue.setText(entry.getValue());
                    // Right column: colours only "aStatus", and red is for FAILURE or
                    // Rejected.
                    if (entry.getKey().equalsIgnoreCase("aStatus")||entry.getKey().equalsIgnoreCase("aStatus")||entry.getKey().equalsIgnoreCase("aStatus"))
                    {
                        if (entry.getValue().equalsIgnoreCase("FAILURE")||entry.getValue().equalsIgnoreCase("Rejected")) {
                            tvvalue.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.red));

                        } else if (entry.getValue().equalsIgnoreCase("Success")||entry.getValue().equalsIgnoreCase("Approved")) {

                            tvvalue.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.green_success));

                        }

                        else if (entry.getValue().equalsIgnoreCase("Pending")) {

                            tvvalue.setTextColor(activity.getResources().getColor(com.ixdenia.R.color.yellow_a700));

                        }
                    }

                    if (!entry.getKey().equals("id")) {
                        holder.rightColumn.addView(tvkey);
                        holder.rightColumn.addView(tvvalue);
                    }
                }
            }
        }catch (Exception e)
        {

            e.printStackTrace();

        }
    }


    // Holds the two column layouts that each bind refills and the link button whose visibility
    // depends on the row's status and owner.
    public final class ReportViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout leftColumn;
        public final LinearLayout rightColumn;


        public final Button_ipay linkButton;
        public final View itemView;

        public ReportViewHolder(View itemView) {

            super(itemView);
            this.itemView = itemView;


            leftColumn = itemView.findViewById(com.ixdenia.R.id.ll_what_new);
            rightColumn = itemView.findViewById(com.ixdenia.R.id.ll_what_new1);
            linkButton = itemView.findViewById(com.ixdenia.R.id.linkbutton);

        }

    }

    /*holder for progressbar */
    public final class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View itemView) {

            super(itemView);

            ProgressBar progressBar = itemView.findViewById(com.ixdenia.R.id.loadmore_progress);

        }
    }

}
