/*
 * RecyclerView adapter for the CustomerSearch screen. The full list lives in items and the shown
 * list in filteredItems; both start as the list passed to the constructor, and ServiceSearchFilter
 * replaces filteredItems with a filtered list or with items again. Each row shows the customer's
 * name, hints and mobile, loads an operator logo named by operatorKey from the stored domain with
 * Glide, and hands taps to ServiceItemClickListener, which calls the SubmitCallback given at
 * construction.
 */
package app.customers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SubmitCallback;
import app.prefs.PrefsStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.customersearch.CustomerSearch;

import java.util.ArrayList;

public final class ServiceListAdapter extends RecyclerView.Adapter {
    public ArrayList<CustomerItem> items = new ArrayList<>();
    public final Activity activity;
    public ArrayList<CustomerItem> filteredItems;
    public final PrefsStore prefs;
    public final SubmitCallback apiClient;

    /**
     * Holds the row's views, looked up once per inflated row so that each bind only sets their
     * contents.
     */
    public final class ServiceViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView logoImage;
        public final FontBoldTextView nameText;
        public final FontTextView dateText;
        public final FontBoldTextView amountText;
        public final FontBoldTextView statusText;
        public final RelativeLayout parentLayout;

        public ServiceViewHolder(View v) {
            super(v);
            this.rootView = v;
            RelativeLayout rofferlayout = (RelativeLayout) v.findViewById(R.id.rofferlayout);
            this.logoImage = (ImageView) v.findViewById(R.id.mvImage);
            this.nameText = (FontBoldTextView) v.findViewById(R.id.mvName);
            this.dateText = (FontTextView) v.findViewById(R.id.tvDate);
            this.amountText = (FontBoldTextView) v.findViewById(R.id.tvAmount);
            this.statusText = (FontBoldTextView) v.findViewById(R.id.tvSuccessStatus);
            CardView shadowView = (CardView) v.findViewById(R.id.shadow_view);
            this.parentLayout = (RelativeLayout) v.findViewById(R.id.parentlayout);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ServiceViewHolder viewHolder2 = (ServiceViewHolder) viewHolder;
        try {
            // position indexes filteredItems, the same list getItemCount reports, so it stays
            // within the currently shown rows.
            CustomerItem item = this.filteredItems.get(position);
            RelativeLayout parentLayout = viewHolder2.parentLayout;
            ImageView logoImage = viewHolder2.logoImage;
            FontBoldTextView statusText = viewHolder2.statusText;
            FontTextView dateText = viewHolder2.dateText;
            try {
                FontBoldTextView nameText = viewHolder2.nameText;
                nameText.setText(item.name);
                dateText.setText(item.hints);
                viewHolder2.amountText.setText(item.mobile);
                dateText.setVisibility(View.VISIBLE);
                statusText.setText(item.operatorKey);
                logoImage.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                // The logo URL is the stored "domain" preference followed by
                // /images/services/<operatorKey>.png; DiskCacheStrategy.ALL keeps the fetched
                // image in Glide's disk cache for later rows of the same operator.
                RequestManager glideWith = Glide.with(this.activity);
                this.prefs.getClass();
                ((RequestBuilder) glideWith.load(PrefsStore.getText("domain") + "/images/services/" + item.operatorKey + ".png").dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(logoImage);
                // A new listener per bind captures this row's item, so a recycled view sends the
                // item it currently shows.
                parentLayout.setOnClickListener(new ServiceItemClickListener(this, item));
            } catch (Exception e_2) {
                e_2.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new row view is built from the customersearchnewlayout layout and wrapped in a
        // ServiceViewHolder.
        return new ServiceViewHolder(ViewSteps.inflateItem(parent, R.layout.customersearchnewlayout, parent, false));
    }

    public ServiceListAdapter(CustomerSearch activity, SubmitCallback submitHandler, ArrayList arrayList) {
        new ArrayList();
        this.items = arrayList;
        this.activity = activity;
        // items and filteredItems refer to the same list, so until a filter runs the adapter shows
        // every item passed in.
        this.filteredItems = arrayList;
        this.prefs = new PrefsStore(activity);
        this.apiClient = submitHandler;
    }

    @Override
    public final int getItemCount() {
        return this.filteredItems.size();
    }

    /**
     * Each call returns a new ServiceSearchFilter bound to this adapter; filtering always starts
     * from items, not from the currently shown list.
     */
    public android.widget.Filter getFilter() {
        return new ServiceSearchFilter(this);
    }
}
