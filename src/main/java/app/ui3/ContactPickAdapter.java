/*
 * RecyclerView adapter that lists contacts as a letter tile, a name and a number, reports taps to
 * a RechargeCallback, and narrows the list through a Filter. allItems keeps the full list, while
 * displayedItems is what gets bound and counted. ContactFilter builds its matches from allItems
 * and swaps them into displayedItems before notifying the adapter. Both fields start as the very
 * list passed to the constructor.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.accountsbook.ContactsBookActivity;

import app.api.RechargeCallback;
import app.avatar.AvatarIcon;
import app.prefs.StyledMessage;

import java.util.ArrayList;
import java.util.List;

public final class ContactPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final List<StyledMessage> allItems;

    public final RechargeCallback contactListener;
    /**
     * Replaced by ContactFilter.publishResults; after an empty query it is again the same object
     * as allItems.
     */
    public List<StyledMessage> displayedItems;

    /**
     * One list instance backs both fields, so edits to pContacts show in both until a filter
     * replaces displayedItems. The ContactSelectionListener is stored as a RechargeCallback, so it
     * is assignable to that type.
     */
    public ContactPickAdapter(ArrayList<StyledMessage> pContacts, ContactsBookActivity.ContactSelectionListener contactListener) {
        displayedItems = pContacts;
        allItems = pContacts;
        this.contactListener = contactListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.list_row_contact_pick_item, parent, false);
        return new ContactViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            // Indexes displayedItems, not allItems, so the position matches the filtered rows on
            // screen.
            final StyledMessage item = displayedItems.get(position);
            contactViewHolder.nameView.setText(item.title);
            int tileStyle = AvatarIcon.tileStyle;
            // Requires a non-empty title, because the tile letter is its first character; the tile
            // color comes from item.color.
            AvatarIcon letterTileDrawable = new AvatarIcon.LetterTileBuilder().build(item.color, String.valueOf(item.title.charAt(0)));
            contactViewHolder.letterView.setImageDrawable(letterTileDrawable);
            contactViewHolder.numberView.setText(item.subtitle);
            contactViewHolder.nameView.setText(contactViewHolder.nameView.getText().toString());

            // The listener captures the bind-time position and item, and passes the number
            // (subtitle) before the name (title) to onSubmitted.
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactListener.onSubmitted(position, item.subtitle, item.title);
                }
            };
            contactViewHolder.rootView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public final int getItemCount() {
        // A null displayedItems counts as zero rows instead of throwing.
        return displayedItems != null ? displayedItems.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new ContactFilter(this);
    }

    /**
     * Looks up the row's tile, name, number and root views once per inflated layout, so binding
     * only sets content and the click listener.
     */
    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final ImageView letterView;
        public final TextView nameView;
        public final TextView numberView;
        public final View rootView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            letterView = (ImageView) itemView.findViewById(R.ViewIds.vRoundLetterView);
            nameView = (TextView) itemView.findViewById(R.ViewIds.tvContactName);
            numberView = (TextView) itemView.findViewById(R.ViewIds.tvNumber);
            ImageView selectedView = (ImageView) itemView.findViewById(R.ViewIds.ivSelectedState);
        }
    }

    public final class ContactFilter extends Filter {
        private final ContactPickAdapter adapter;

        public ContactFilter(ContactPickAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            String charString = charSequence.toString();
            List<StyledMessage> results;
            // An empty query restores the full list by reusing allItems itself rather than a copy.
            if (charString.isEmpty()) {
                results = allItems;
            } else {
                ArrayList<StyledMessage> filteredList = new ArrayList<>();
                for (StyledMessage row : allItems) {
                    if (row.title.toLowerCase().contains(charString.toLowerCase()) || row.subtitle.contains(charSequence)) {
                        filteredList.add(row);
                    }
                }
                results = filteredList;
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = results;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread after performFiltering. Both branches supply an ArrayList,
            // because allItems comes from the constructor's ArrayList.
            displayedItems = (ArrayList) filterResults.values;
            adapter.notifyDataSetChanged();
        }
    }
}
