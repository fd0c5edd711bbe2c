/*
 * Shows plan offers as cards, one per OfferItem, each with a label and a description colored by
 * the stored "fontcolor" preference. Tapping a card hands the item to ItemDetailClickListener,
 * while the row view itself gets a listener that does nothing. Filtering goes through
 * ServiceFilter, which ignores the constraint. It publishes the kept original list to visibleItems
 * and refreshes the adapter.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import app.api.RechargeCallback;
import app.prefs.PrefsStore;
import com.ixdenia.R;
import com.ixdenia.ServiceProviderActivity;
import com.ixdenia.items.OfferItem;

import java.util.ArrayList;

public final class ServiceProviderAdapter2 extends RecyclerView.Adapter implements Filterable {
    public final Activity activity;
    /**
     * Starts as the same list object as visibleItems and is held by reference.
     */
    public ArrayList<OfferItem> originalItems;
    public final RechargeCallback listener;
    /**
     * The rows are read from this list; publishResults replaces it with the filter's result.
     */
    public ArrayList<OfferItem> visibleItems;

    public final class PlanViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView talkTimeView;
        public final CardView cardView;
        public final TextView descriptionView;

        public PlanViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.talkTimeView = (TextView) itemView.findViewById(R.id.talk_time);
            this.cardView = (CardView) itemView.findViewById(R.id.planscardview);
            this.descriptionView = (TextView) itemView.findViewById(R.id.description);
        }
    }

    public final class ServiceFilter extends Filter {
        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            new ArrayList();
            ServiceProviderAdapter2 item = ServiceProviderAdapter2.this;
            // The visible list is copied only while originalItems is null; later filters return
            // the list already kept.
            if (item.originalItems == null) {
                item.originalItems = new ArrayList(item.visibleItems);
            }
            // Filter runs performFiltering on a worker thread and publishResults on the main
            // thread, so visibleItems is only swapped on the main thread.
            results.count = item.originalItems.size();
            results.values = item.originalItems;
            return results;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            ServiceProviderAdapter2 this_ = ServiceProviderAdapter2.this;
            this_.visibleItems = (ArrayList<OfferItem>) results.values;
            // The whole list is swapped, so every row is redrawn.
            this_.notifyDataSetChanged();
        }
    }

    public final class DoNothingClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewSteps.inflateItem(parent, R.layout.plansnewxml, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanViewHolder viewHolder = (PlanViewHolder) holder;
        OfferItem item = visibleItems.get(position);
        TextView talkTimeView = viewHolder.talkTimeView;
        Resources resources = ((Context) activity).getResources();
        int stringResId = R.string.Rs_sign;
        StringBuilder sb = new StringBuilder(resources.getString(stringResId));
        sb.append(item.amount);
        talkTimeView.setText(sb.toString());
        // Selecting the view lets a TextView set to marquee ellipsizing scroll long text.
        talkTimeView.setSelected(true);
        String description = item.description;
        TextView descriptionView = viewHolder.descriptionView;
        descriptionView.setText(description);
        // This second setText replaces the amount text, so the label ends up as the resource
        // string followed by item.code; for example, code "P1" ends the label with "P1".
        StringBuilder sb2 = new StringBuilder(((Context) activity).getResources().getString(stringResId));
        sb2.append(item.code);
        talkTimeView.setText(sb2.toString());
        viewHolder.itemView.setOnClickListener(new DoNothingClickListener());
        // A new listener on each bind ties the card to the item now bound in this recycled view.
        viewHolder.cardView.setOnClickListener(new ItemDetailClickListener(this, item));
        int fontColorInt;
        try {
            new PrefsStore((Context) activity);
            String fontColor = PrefsStore.getText("fontcolor");
            if (fontColor != null && fontColor.length() > 0) {
                // Only the exact lowercase "#ffffff" is swapped for black; "#FFFFFF" passes
                // through and stays white.
                if (fontColor.equals("#ffffff")) {
                    talkTimeView.setTextColor(Color.parseColor("#000000"));
                    fontColorInt = Color.parseColor("#000000");
                } else {
                    talkTimeView.setTextColor(Color.parseColor(fontColor));
                    fontColorInt = Color.parseColor(fontColor);
                }
                // Both branches assign fontColorInt before this use.
                descriptionView.setTextColor(fontColorInt);
            }
        } catch (Exception e) {
            // A malformed color is logged here, and the layout's colors stay.
            e.printStackTrace();
        }
    }

    @Override
    public final Filter getFilter() {
        return new ServiceFilter();
    }

    @Override
    public final int getItemCount() {
        return visibleItems.size();
    }

    public ServiceProviderAdapter2(ServiceProviderActivity activity, ArrayList items, ServiceProviderActivity.HtmlResponseHandler listener) {
        this.activity = activity;
        originalItems = items;
        visibleItems = items;
        this.listener = listener;
    }
}
