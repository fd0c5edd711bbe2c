/*
 * Binds a paged list of direct-purchase records, each a string map, to a RecyclerView with two row
 * kinds. One is a purchase row showing user id, name, mobile, role, top-up, sales, reversal and
 * request date; the other is a progress row. While the caller keeps isLoading true,
 * getItemViewType turns the last element of items into the progress row, so that map is drawn as a
 * spinner instead of its data. After either row kind is bound, a font colour is read from
 * preferences.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class DirectPurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Replaced by the constructor argument. The caller's list is held directly, not copied, so its
     * changes show once the adapter is notified.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList();
    /**
     * Set by the caller. While it is true, the last position is shown as the loading row.
     */
    public boolean isLoading = false;

    public DirectPurchaseAdapter(ArrayList<HashMap<String, String>> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 0 is the loading row shown at the end while more items load, 1 a purchase
    @Override
    public int getItemViewType(int position) {
        Log.d("postion",""+position);
        Log.d("isloadingadddred", this.isLoading+"");
        // Example: with 10 items and isLoading true, position 9 gives 0 and positions 0 to 8 give
        // 1. With isLoading false every position gives 1, and an empty list never reaches 0.
        return (position == items.size() - 1 && this.isLoading) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null for any view type other than 0 or 1, though getItemViewType only ever
        // produces those two.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 0: {
                view = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new DirectPurchaseLoadingViewHolder(view);
                break;
            }
            case 1: {
                view = inflater.inflate(R.layout.directpurchasereportnew, parent, false);
                viewHolder = new DirectPurchaseViewHolder(view);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed here rather than taken from the holder's class. The cast below
        // matches only if isLoading and the list size are what they were when this holder was
        // created.
        switch (getItemViewType(position)) {
            case 1: {
                DirectPurchaseViewHolder viewHolder = (DirectPurchaseViewHolder) holder;

                HashMap<String, String> mobileDetails = new HashMap<>();

                mobileDetails = items.get(position);

                // Each field is read by its key. A missing key gives null, which a TextView shows
                // as empty text.
                viewHolder.userId.setText(items.get(position).get("userid"));

                CharSequence tempstring = items.get(position).get("name");
                viewHolder.name.setText(tempstring);

                tempstring = items.get(position).get("mobile");
                viewHolder.mobile.setText(tempstring);

                tempstring = items.get(position).get("rolename");
                viewHolder.roleName.setText(tempstring);

                tempstring = items.get(position).get("topup");
                viewHolder.topUp.setText(tempstring);

                tempstring = items.get(position).get("sales");
                viewHolder.sales.setText(tempstring);

                tempstring = items.get(position).get("reversal");
                viewHolder.reversal.setText(tempstring);

                tempstring = items.get(position).get("request_date");
                viewHolder.requestDate.setText(tempstring);
                break;
            }
            case 0: {
                DirectPurchaseLoadingViewHolder directPurchaseLoadingViewHolder = (DirectPurchaseLoadingViewHolder) holder;
                // Made visible on every bind, whatever state the recycled view was left in.
                directPurchaseLoadingViewHolder.progressBar.setVisibility(View.VISIBLE);
            }
            break;
        }

        try {
            String colorcode="#000000";
            PrefsStore settings = new PrefsStore(context);
            // Runs after the switch, so it applies to both row kinds. A white value is swapped for
            // black before parsing.
            colorcode = settings.getText("fontcolor");
            if(colorcode!=null && colorcode.length()>0) {
                // Only the lowercase "#ffffff" is swapped. "#FFFFFF" passes through unchanged.
                if(colorcode.equals("#ffffff")) {
                    colorcode = "#000000";
                }
                // The colour is parsed but never applied: this always ends in a NullPointerException, caught below
                Color.parseColor(colorcode);
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the eight text fields of a purchase row, looked up once per inflated view.
     */
    public final class DirectPurchaseViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView userId;
        public final FontBoldTextView reversal;
        public final FontBoldTextView name;
        public final FontBoldTextView mobile;
        public final FontBoldTextView roleName;
        public final FontBoldTextView topUp;
        public final FontBoldTextView sales;
        public final FontBoldTextView requestDate;

        public DirectPurchaseViewHolder(View itemView) {
            super(itemView);
            userId = itemView.findViewById(R.id.useridvalue);
            name = itemView.findViewById(R.id.namevalue);
            roleName = itemView.findViewById(R.id.rolenamevalue);
            mobile = itemView.findViewById(R.id.mobilevalue);
            reversal = itemView.findViewById(R.id.reversalvalue);
            requestDate = itemView.findViewById(R.id.request_datevalue);
            topUp = itemView.findViewById(R.id.topupvalue);
            sales = itemView.findViewById(R.id.salesvalue);
        }
    }

    /**
     * Row drawn in place of the last item while isLoading is true.
     */
    public final class DirectPurchaseLoadingViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public DirectPurchaseLoadingViewHolder(View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
