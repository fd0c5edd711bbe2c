/*
 * RecyclerView adapter that draws one card per group map, showing the name, the amount with a
 * rupee prefix, and the month joined to the year. Each bound card gets a GroupClickListener that
 * holds that row's map. A click stores the map in the session and opens the group detail screen.
 * The list passed in is kept by reference, so the caller's later edits show once the adapter is
 * notified.
 */
package app.chit.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.chit.ChitGroupAvailablity;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupAdapter2 extends RecyclerView.Adapter<GroupAdapter2.GroupViewHolder> {
    public final Context context;
    /**
     * getItemCount reads this list's size, so the constructor argument must not be null.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();

    public GroupAdapter2(
            ChitGroupAvailablity activity,
            ArrayList<HashMap<String, String>> arrayList) {
        this.context = activity;
        this.items = arrayList;
        new PrefsStore(activity);
    }


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final FontTextView amountView;
        public final FontTextView monthView;
        public final FontTextView nameView;

        public GroupViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.card_view);
            this.nameView = view.findViewById(R.id.groupnamevalue);
            this.monthView = view.findViewById(R.id.monthvalue);
            this.amountView = view.findViewById(R.id.amountvaluedata);
        }
    }

    @Override
    public final void onBindViewHolder(GroupViewHolder viewHolder, int i) {
        HashMap<String, String> hashMap = this.items.get(i);
        viewHolder.nameView.setText((CharSequence) hashMap.get("name"));
        viewHolder.amountView.setText("\u20b9 " + hashMap.get("amount"));
        // The month and year are joined with no separator, so the two values run straight
        // together.
        viewHolder.monthView.setText(hashMap.get("month") + hashMap.get("year"));
        // Every bind creates a new listener holding this row's map, so a recycled holder opens the
        // item it currently shows.
        GroupClickListener clicklistener = new GroupClickListener(this, hashMap);
        viewHolder.cardView.setOnClickListener(clicklistener);
    }

    @Override
    public final GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false keeps the row detached, because RecyclerView attaches it itself.
        return new GroupViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.groupavailablity, viewGroup, false));
    }
}
