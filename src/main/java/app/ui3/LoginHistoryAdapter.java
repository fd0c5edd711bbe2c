/*
 * Lists login history entries, each a string map, showing IP, user ID, date and user agent, with a
 * location button that opens the entry's coordinates in a map viewer. allItems holds the full list
 * and visibleItems the list on screen; LoginHistoryFilter swaps visibleItems and then notifies.
 * While loading is true, the last visible position is drawn as a progress row instead of an entry.
 * The constructor points both lists at the same reference, so they are one list until a filter
 * runs.
 */
package app.ui3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import util.DateUtils;
import app.prefs.PrefsStore;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import resources.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class LoginHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The full list that LoginHistoryFilter searches, and the one it restores for an empty query.
     */
    public ArrayList<HashMap<String, String>> allItems= new ArrayList<>();
    /**
     * Item count and binding both come from this list, never from allItems.
     */
    public ArrayList<HashMap<String, String>> visibleItems;
    public final Context context;
    /**
     * When true, the last visible position shows the spinner; it replaces that entry because
     * getItemCount stays visibleItems.size().
     */
    public boolean loading=false;

    @Override
    public final int getItemViewType(int position) {
        Log.d("postion", "" + position);
        DateUtils.logBoolean(
                new StringBuilder(""),
                loading,
                "isloadingadddred"
        );

        // Example: with 10 visible entries and loading true, position 9 is type 0; when loading is
        // false, every position is type 1.
        return (position == visibleItems.size() - 1) && loading ? 0 : 1;

    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed rather than read from the holder, so loading must not flip
        // between creation and binding without a notify, or the cast throws ClassCastException.
        int type2 = getItemViewType(position);



        if (type2 == 0) {
            LoadMoreViewHolder vh = (LoadMoreViewHolder) holder;
            vh.progressBar.setVisibility(View.VISIBLE);

        } else if (type2 == 1) {
            LoginHistoryViewHolder viewHolder= (LoginHistoryViewHolder)holder;
            // The green location icon is set on the end side of the button on every bind.
            viewHolder.uploadDocsText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    DrawableUtils.getDrawable(context, R.drawable.locationgreen), null
            );
            CharSequence transId = "IP :" + visibleItems.get(position).get("ip");
            viewHolder.txnIdText.setText(transId);
            // Views are filled by their place in the layout, not by their names: dateText shows
            // the user ID, statusText the date and remarkText the user agent.
            CharSequence Serial = "User ID :" + visibleItems.get(position).get("userid");
            viewHolder.dateText.setText(Serial);
            CharSequence TxnId = visibleItems.get(position).get("date");
            viewHolder.statusText.setText(TxnId);
            CharSequence Create = visibleItems.get(position).get("useragent");
            viewHolder.remarkText.setText(Create);


            // The lambda captures the bind-time position but reads visibleItems when tapped, so it
            // sees whatever list is current at click time.
            View.OnClickListener uploadListener = v -> {
                // A null or empty location shows a toast and opens nothing.
                if ((visibleItems.get(position).get("location")==null)||visibleItems.get(position).get("location").equals("")){

                    Toast.makeText(context, "No location Found", Toast.LENGTH_SHORT).show();
                }else {

                    String pan = visibleItems.get(position).get("location");
                    // location is stored as "latitude,longitude"
                    String[] split = pan.split(",");
                    // A value with no comma throws ArrayIndexOutOfBoundsException at split[1], and
                    // any parts after the second are ignored; for example "12.9,77.6" builds the
                    // query loc:12.9,77.6.
                    String pan1 = "http://maps.google.com/maps?q=loc:" + split[0] + "," + split[1];

                    {

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pan1));
                        // NEW_TASK lets the view intent start from a context that is not an
                        // Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);

                    }
                }


            };
            viewHolder.uploadDocsText.setOnClickListener(uploadListener);

        }
    }

    /**
     * items must be non-null, because getItemCount reads its size straight away.
     */
    public LoginHistoryAdapter(Context context1, ArrayList<HashMap<String, String>> items) {

        allItems = items;
        context=context1;
        visibleItems = items;

        PrefsStore prefStore = new PrefsStore(context);
    }

    public final int getItemCount() {
        return visibleItems.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View v0 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(v0);

                break;
            case 1:
                View v = inflater.inflate(R.layout.loginhistorylayout, parent, false);
                viewHolder = new LoginHistoryViewHolder(v);
                break;
        }
        return viewHolder;
    }

    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.loadmore_progress);
        }
    }
    public final class LoginHistoryViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView statusText;
        public final FontTextView dateText;
        public final FontBoldTextView txnIdText;
        public final FontBoldTextView uploadDocsText;
        public final FontBoldTextView remarkText;
        public final View panStatusView;


        public LoginHistoryViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.status);
            dateText = itemView.findViewById(R.id.txt_date);
            txnIdText = itemView.findViewById(R.id.id_txn);
            uploadDocsText = itemView.findViewById(R.id.uploaddocs);
            panStatusView = itemView.findViewById(R.id.panview_status);
            remarkText = itemView.findViewById(R.id.remarkvalue);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.remarksrelativelayout);



        }
    }
}
