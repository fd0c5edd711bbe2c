/*
 * Shows customer rows in a RecyclerView, each with a letter avatar, name, user id and a rupee
 * debit and credit line, and supports search through CustomerFilter. The adapter keeps the full
 * list and the currently shown list. Both start as the same list passed in, and the filter
 * replaces only the shown one. Tapping a row saves its group, sub group, action and type to
 * preferences and opens AccSeperateActiivty for that customer.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.avatar.AvatarIcon;
import app.prefs.PrefsStore;
import app.util.DateUtils;
import com.ixdenia.R;
import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.ArrayList;
import java.util.HashMap;

public final class CustomerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public final PrefsStore prefs;
    public final Activity activity;
    /**
     * Rows currently displayed, replaced by CustomerFilter.publishResults; every position the
     * RecyclerView passes in indexes this list, not allItems.
     */
    public ArrayList<HashMap<String, String>> filteredItems;
    /**
     * Unfiltered rows that every search starts from; the filter reads it but never changes it.
     */
    public final ArrayList<HashMap<String, String>> allItems;

    public CustomerListAdapter(FragmentActivity activity, ArrayList<HashMap<String, String>> items) {
        this.filteredItems = items;
        this.allItems = items;
        this.activity = activity;
        // Backs the row click handler, which writes the chosen customer's keys before starting the
        // next screen.
        prefs = new PrefsStore(activity);
    }

    @Override public int getItemCount() { return filteredItems.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.item_collection_customer_list, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof CustomerViewHolder) {
            CustomerViewHolder viewHolder = (CustomerViewHolder) holder;

            // pos is a position in the filtered list, so after a search the same position can hold
            // a different customer.
            final HashMap<String, String> item = filteredItems.get(pos);

            viewHolder.nameView.setText(item.get("name"));
            // The date view shows the userid value, not a date.
            viewHolder.dateView.setText(item.get("userid"));

            // bgcolor must hold an integer colour and name must be non-empty; the tile shows the
            // name's first letter upper-cased, e.g. "kiosk" gives "K".
            viewHolder.avatarView.setImageDrawable((new AvatarIcon.LetterTileBuilder()).build(Integer.parseInt(item.get("bgcolor")), String.valueOf(item.get("name").toUpperCase().charAt(0))));

            viewHolder.amountView.setText(((DateUtils) null).buildAmountText(viewHolder.setDateView, "\u20B9 " + item.get("debit"), "\u20B9 ").append(item.get("credit")).toString());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewx) {
                    CustomerListAdapter customerListAdapter = CustomerListAdapter.this;
                    // All four keys are saved before startActivity, so they are stored by the time
                    // the next screen is launched.
                    customerListAdapter.prefs.putText("ca_groupvalue", item.get("A_GROUP"));
                    customerListAdapter.prefs.putText("ca_sub_groupvalue", item.get("A_SUB_GROUP"));
                    customerListAdapter.prefs.putText("ca_rtype", item.get("A_ACTION"));
                    customerListAdapter.prefs.putText("ca_role", item.get("type"));
                    Intent intent = new Intent(customerListAdapter.activity, AccSeperateActiivty.class);
                    intent.putExtra("name", item.get("name"));
                    intent.putExtra("number", item.get("account_no"));
                    // The userid extra carries the row's id value, while the row itself displays
                    // its userid value.
                    intent.putExtra("userid", item.get("id"));
                    customerListAdapter.activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public Filter getFilter() { return new CustomerFilter(this); }

    /**
     * Holds the row views looked up once per inflated row, so binding only sets text, images and
     * the click handler.
     */
    public final class CustomerViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView dateView;
        public final TextView amountView;
        public final TextView setDateView;

        public CustomerViewHolder(View view) {
            super(view);
            itemView = view;
            nameView = (TextView) view.findViewById(R.ViewIds.tvCustomerName);
            dateView = (TextView) view.findViewById(R.ViewIds.tvDate);
            avatarView = (ImageView) view.findViewById(R.ViewIds.ivCustomerPicture);
            amountView = (TextView) view.findViewById(R.ViewIds.tvAmount);
            setDateView = (TextView) view.findViewById(R.ViewIds.tvSetDate);
        }
    }
}
