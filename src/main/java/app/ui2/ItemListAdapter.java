/*
 * RecyclerView adapter that lists CategoryNode labels for AccSeperateActiivty and passes a tapped
 * row to a callback. onCreateViewHolder inflates each row from the sortdata layout, and
 * onBindViewHolder fills it, highlighting the row whose label equals selectedId. The items list is
 * held by reference, so changes to it show only after the adapter is notified.
 */
package app.ui2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.RechargeCallback;
import app.prefs.PrefsStore;
import com.ixdenia.R;
import com.ixdenia.accountsbook.AccSeperateActiivty;
import com.ixdenia.model.CategoryNode;

import java.util.ArrayList;

public final class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<CategoryNode> items;
    /**
     * The constructor takes a SortFilterCallback and stores it in this field, so that type must be
     * assignable to RechargeCallback.
     */
    public final RechargeCallback listener;
    /**
     * This is compared with each node's label, not its key. It must not be null, or binding
     * throws.
     */
    public final String selectedId;

    public ItemListAdapter(AccSeperateActiivty activity,
                           ArrayList<CategoryNode> items,
                           AccSeperateActiivty.SortFilterCallback listener,
                           String selectedId) {
        this.items = items;
        this.listener = listener;
        // The PrefsStore built here is not kept in any field.
        new PrefsStore(activity);
        this.selectedId = selectedId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only ItemViewHolder rows are bound; any other holder type is left untouched.
        if (!(holder instanceof ItemViewHolder)) return;

        androidx.recyclerview.widget.FormSteps.logValue("", position, "value");
        int index = position;

        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final CategoryNode node = items.get(index);

        String accid = node.label;

        String mycolor;
        // The selected row gets the card-blue background with white text; every other row gets the
        // radius-8 card and the other text colour.
        if(selectedId.equals(accid)){
            itemHolder.colorBar.setBackgroundResource(R.drawable.cardblue);
            mycolor = "#ffffff";
        }else {
            itemHolder.colorBar.setBackgroundResource(R.drawable.background_card_radius_8);
            mycolor = "#ff2a2e93";
        }
        int color = Color.parseColor(mycolor);
        itemHolder.label.setTextColor(color);

        itemHolder.label.setText(node.label);

        // The lambda captures this binding's index and node, so a click reports the values the row
        // was bound with. It passes key, hint, value and label in that order.
        itemHolder.root.setOnClickListener(v ->
                listener.onPaymentStarted(index, node.key, node.hint, node.value, node.label));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.sortdata, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row root, its label TextView and the colour bar, so binding avoids repeated view
     * lookups.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final View root;
        public final TextView label;
        public final LinearLayout colorBar;

        public ItemViewHolder(View root) {
            super(root);
            this.root = root;
            this.label = (TextView) root.findViewById(R.id.filterid);
            this.colorBar = (LinearLayout) root.findViewById(R.id.reportcolor);
        }
    }
}
