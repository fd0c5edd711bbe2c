/*
 * Shows provider entries as grid cards. Each card displays the item's service_type and an image
 * that Glide loads from the saved domain plus the item's ser_img path. The adapter keeps the full
 * list and the list currently shown, and both start as the same list. ProviderFilter replaces the
 * shown list, and ProviderClickListener reads that list and the prefs store when a card is tapped.
 */
package app.spay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.submenulist;
import com.ixdenia.spaydata.SpayDataActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProviderAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<HashMap<String, String>> allItems;
    /**
     * Positions in onBindViewHolder and in the click listener index this list rather than
     * allItems, so after filtering they refer to the filtered rows.
     */
    public ArrayList<HashMap<String, String>> filteredItems;
    public final PrefsStore prefs;
    /**
     * Set by ProviderClickListener on each tap.
     */
    public ArrayList<submenulist> selectedServices;

    public ProviderAdapter(SpayDataActivity spayDataActivity, ArrayList<HashMap<String, String>> spayItems) {
        this.context = spayDataActivity;
        this.prefs = new PrefsStore(spayDataActivity);
        this.allItems = spayItems;
        this.filteredItems = spayItems;
        new DashboardHelper(spayDataActivity);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.spaydata, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)

    {
        ViewHolder viewHolder = (ViewHolder) holder;
        HashMap<String, String> itemList = filteredItems.get(position);
        viewHolder.providerName.setText(itemList.get("service_type"));
        // The URL is the saved domain followed by /images/sidebars/ and the item's ser_img.
        // DiskCacheStrategy.ALL keeps both source and transformed images on disk, and dontAnimate
        // shows the image without a transition.
        RequestBuilder imageRequest = Glide.with(context).load(prefs.getText("domain") + "/images/sidebars/" + itemList.get("ser_img")).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        imageRequest.into(viewHolder.providerImage);
        // A new listener is attached on every bind. It reads the holder's position at click time
        // rather than this bind-time position, so it stays correct when rows shift.
        ProviderClickListener clickListener = new ProviderClickListener(this, viewHolder);
        viewHolder.cardView.setOnClickListener(clickListener);

    }

    @Override
    public final int getItemCount() {
        // Counts the filtered list, so an applied filter shrinks the grid.
        return filteredItems.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final FontTextView providerName;
        public final ImageView providerImage;
        public final CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            providerName = itemView.findViewById(R.id.provider_name);
            providerImage = itemView.findViewById(R.id.img_provider);
            cardView = itemView.findViewById(R.id.card_view);

        }
    }
}
