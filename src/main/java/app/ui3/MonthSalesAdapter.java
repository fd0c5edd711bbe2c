/*
 * Shows monthly sales summaries, one row per map with month, sales, margin and charges keys.
 * Creation handles two view types, a progress row (0) and a data row (1). getItemViewType returns
 * 1 for every position, so only data rows are ever created and bound.
 */
package app.ui3;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MonthSalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Shared field overwritten on each bind, so it refers to the map of the row bound last.
     */
    public Map<String,String> item;

    public MonthSalesAdapter(ArrayList<HashMap<String, String>> items) {
        this.items = items;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Stays null for any viewType other than 0 or 1. getItemViewType only returns 1, so that
        // path is not reached.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());


            switch (viewType) {
                case 0:
                    itemView = inflater.inflate(R.layout.item_progress, parent, false);
                    viewHolder = new LoadMoreViewHolder(itemView);
                    break;
                case 1:
                    itemView = inflater.inflate(R.layout.membersalesdata, parent, false);
                    viewHolder = new MemberSalesViewHolder(itemView);
                    break;
                default:
                    break;
            }


        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        MemberSalesViewHolder vh;
        // Type 0 rows have nothing to bind, so only case 1 is handled.
        switch (viewType) {
            // data row
            case 1:
                vh = (MemberSalesViewHolder) holder;
                // The new map is replaced at once by the list's own entry, so item refers to that
                // entry, not a copy.
                item = new HashMap<>();
                item = items.get(position);
                // The view names don't match the data: userIdView shows the month, nameView the
                // sales, mobileView the margin and roleNameView the charges.
                vh.userIdView.setText(item.get("month"));
                vh.nameView.setText(item.get("sales"));
                vh.mobileView.setText(item.get("margin"));
                vh.roleNameView.setText(item.get("charges"));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Logs on every call; RecyclerView calls this for each position it lays out.
        Log.d("postion", position + "");
        Log.d("isloadingadddred", "false");
        items.size();
        // every row is a data row
        return 1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public final class MemberSalesViewHolder extends RecyclerView.ViewHolder {

        public final FontBoldTextView userIdView;
        public final FontBoldTextView nameView;
        public final FontBoldTextView mobileView;
        public final FontBoldTextView roleNameView;

        public MemberSalesViewHolder(View itemView) {
            super(itemView);
            mobileView = itemView.findViewById(R.id.mobilevalue);
            userIdView = itemView.findViewById(R.id.useridvalue);
            nameView = itemView.findViewById(R.id.namevalue);
            roleNameView = itemView.findViewById(R.id.rolenamevalue);
        }
    }

    /**
     * Holder for the progress row. The spinner is looked up but not stored, so the row only shows
     * its layout as inflated.
     */
    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            final ProgressBar progressBar = itemView.findViewById(R.id.loadmore_progress);

        }
    }
}
