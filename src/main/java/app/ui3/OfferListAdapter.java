/*
 * Lists OfferItems with a Filterable hook. Each row shows the talk time and the amount behind the
 * Rs_sign prefix, plus the description, and is colored from the stored "fontcolor" preference with
 * white replaced by black. allItems is the source the filter publishes from and visibleItems is
 * what the list binds and counts; the constructor points both at the caller's list. Tapping a
 * row's result layout hands that offer to SelectOfferClickListener, while the row itself gets a
 * listener that does nothing.
 */
package app.ui3;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.items.OfferItem;

import java.util.ArrayList;

import app.ui3.PreferenceStore;

public final class OfferListAdapter extends RecyclerView.Adapter implements Filterable {
    public final Activity activity;
    /**
     * The list the filter returns; it is rebuilt as a copy of visibleItems only when it is null.
     */
    public ArrayList<OfferItem> allItems;
    /**
     * The list bound and counted; publishResults replaces it with the filter's result.
     */
    public ArrayList<OfferItem> visibleItems;

    public final class OfferFilter extends Filter {
        public OfferFilter() {
        }

        // No filtering is applied; the full list is always returned
        @Override
        public final Filter.FilterResults performFiltering(CharSequence charSequence) {
            // Filter runs this method on a worker thread, so it only reads adapter fields and
            // leaves the list swap to publishResults.
            Filter.FilterResults filterResults = new Filter.FilterResults();
            new ArrayList();
            OfferListAdapter offerListAdapter = OfferListAdapter.this;
            if (offerListAdapter.allItems == null) {
                // When allItems is null, a copy of the shown list becomes the source, so later
                // filter runs have something to return.
                offerListAdapter.allItems = new ArrayList<>(offerListAdapter.visibleItems);
            }
            ArrayList arrayList = offerListAdapter.allItems;
            // The count is the full source size; for example, 12 offers give a count of 12
            // whatever was typed.
            filterResults.count = arrayList.size();
            Object obj = arrayList;
            filterResults.values = obj;
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            OfferListAdapter offerListAdapter = OfferListAdapter.this;
            // publishResults runs on the UI thread, swaps in the returned list and then refreshes
            // every row.
            offerListAdapter.visibleItems = (ArrayList) filterResults.values;
            offerListAdapter.notifyDataSetChanged();
        }
    }

    public final class OfferViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView talkTime;
        public final TextView validity;
        public final TextView amount;
        public final TextView description;
        public final TextView promoLabel;
        public final LinearLayout resultLayout;
        public final TextView locationData;
        public final TextView planData;

        public OfferViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.talkTime = (TextView) view.findViewById(R.id.talk_time);
            this.validity = (TextView) view.findViewById(R.id.validity);
            this.amount = (TextView) view.findViewById(R.id.amount);
            this.description = (TextView) view.findViewById(R.id.description);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layouttocheck);
            this.promoLabel = (TextView) view.findViewById(R.id.promoLabel);
            this.resultLayout = (LinearLayout) view.findViewById(R.id.resultLayout);
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.keywordsLayout);
            this.locationData = (TextView) view.findViewById(R.id.locationdata);
            this.planData = (TextView) view.findViewById(R.id.plandata);
        }
    }

    /**
     * Both fields refer to the caller's list object, so until a filter run replaces one of them,
     * changes to that list show through both.
     */
    public OfferListAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        this.activity = fragmentActivity;
        this.allItems = arrayList;
        this.visibleItems = arrayList;
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        // A new filter is made on each call; it keeps no state of its own and works only on the
        // adapter's two list fields.
        return new OfferFilter();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.visibleItems.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i7) {
        OfferViewHolder offerViewHolder = (OfferViewHolder) viewHolder;
        OfferItem offerItem = this.visibleItems.get(i7);
        TextView textView = offerViewHolder.talkTime;
        TextView textView2 = offerViewHolder.promoLabel;
        Activity activity = this.activity;
        // For example, a talk time of "10" is shown as the Rs_sign string followed by 10.
        // Selecting the view is what lets a marquee ellipsize scroll, if the layout sets one.
        textView.setText(activity.getResources().getString(R.string.Rs_sign) + offerItem.talkTime);
        textView.setSelected(true);
        String str = offerItem.description;
        TextView textView3 = offerViewHolder.description;
        textView3.setText(str);
        // The amount view shows the amount prefixed with Rs_sign.
        offerViewHolder.amount.setText(activity.getResources().getString(R.string.Rs_sign) + offerItem.amount);
        // A no-op listener is put on the whole row, so only resultLayout selects an offer.
        offerViewHolder.itemView.setOnClickListener(new PlaceholderClickListener());
        offerViewHolder.resultLayout.setOnClickListener(new SelectOfferClickListener(this, offerItem));
        // str2 tracks the color actually applied, starting as black.
        String str2 = "#000000";
        // The first pass colors only the talk time and the description.
        try {
            new PreferenceStore(activity);
            String text = PreferenceStore.getText("fontcolor");
            if (text != null && text.length() > 0) {
                if (text.equals("#ffffff")) {
                    textView.setTextColor(Color.parseColor("#000000"));
                    str2 = "#000000";
                } else {
                    textView.setTextColor(Color.parseColor(text));
                    str2 = text;
                }
                // The description gets the color chosen above, so white also becomes black here.
                textView3.setTextColor(Color.parseColor(str2));
            }
        } catch (Exception e10) {
            e10.printStackTrace();
        }
        // The second pass reads the preference again and colors amount, description, location,
        // plan, talk time and validity, then the promo label. Because it repeats the talk time and
        // description, this pass sets their final color. For example, "#ff0000" makes all seven
        // views red, "#ffffff" makes them black, and a missing value leaves them as they are.
        try {
            new PreferenceStore(activity);
            String text2 = PreferenceStore.getText("fontcolor");
            if (text2 != null && text2.length() > 0) {
                boolean equals = text2.equals("#ffffff");
                TextView textView4 = offerViewHolder.amount;
                TextView textView5 = offerViewHolder.locationData;
                TextView textView6 = offerViewHolder.planData;
                TextView textView7 = offerViewHolder.validity;
                if (equals) {
                    textView4.setTextColor(Color.parseColor("#000000"));
                    textView3.setTextColor(Color.parseColor("#000000"));
                    textView5.setTextColor(Color.parseColor("#000000"));
                    textView6.setTextColor(Color.parseColor("#000000"));
                    textView.setTextColor(Color.parseColor("#000000"));
                    textView7.setTextColor(Color.parseColor("#000000"));
                    str2 = "#000000";
                } else {
                    textView4.setTextColor(Color.parseColor(text2));
                    textView3.setTextColor(Color.parseColor(text2));
                    textView5.setTextColor(Color.parseColor(text2));
                    textView6.setTextColor(Color.parseColor(text2));
                    textView.setTextColor(Color.parseColor(text2));
                    textView7.setTextColor(Color.parseColor(text2));
                    str2 = text2;
                }
                textView2.setTextColor(Color.parseColor(str2));
            }
        } catch (Exception e11) {
            e11.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i7) {
        // The rofferlayout row is inflated against the parent for its layout params but not
        // attached to it.
        return new OfferViewHolder(ViewSteps.inflateItem(viewGroup, R.layout.rofferlayout, viewGroup, false));
    }

    /**
     * Given to each row's root view so that a tap on the row outside resultLayout does nothing.
     */
    public final class PlaceholderClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
        }
    }
}
