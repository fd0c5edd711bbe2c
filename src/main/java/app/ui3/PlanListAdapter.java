/*
 * Lists OfferItem entries, each row showing the amount, validity, description, a shared promo
 * label, optional plan and location lines, and one inflated tag view per comma-separated keyword.
 * The adapter holds two lists: allItems is the source, and displayItems is what gets bound and
 * counted. The constructor makes both the same list. PlanFilter's result replaces displayItems and
 * triggers a full rebind. Every bind reads the "fontcolor" preference to recolour the texts,
 * mapping "#ffffff" to black.
 */
package app.ui3;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.items.OfferItem;

import java.util.ArrayList;

public final class PlanListAdapter extends RecyclerView.Adapter implements Filterable {
   public final Activity activity;
   public ArrayList<OfferItem> allItems;
   public ArrayList<OfferItem> displayItems;
   public final String mode;
   public final String promoText;
   /**
    * Shared across all binds: it is reset and refilled for each row in onBindViewHolder, so after
    * a bind it holds only the tags of the last bound item.
    */
   public String[] tags;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return new PlanViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.result_widget, viewGroup, false));
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder b0Var, int i) {
      PlanViewHolder holder = (PlanViewHolder) b0Var;
      Log.d("onbind", "ss");
      final OfferItem item = this.displayItems.get(i);
      // The view ends up showing item.amount, because the later setText below replaces this
      // talk-time text.
      holder.talkTime.setText(activity.getResources().getString(R.string.Rs_sign)+item.talkTime);
      holder.talkTime.setSelected(true);
      holder.validity.setText(item.validity);
      holder.description.setText(item.description);
      holder.promoLabel.setText(promoText);
      holder.talkTime.setText(activity.getResources().getString(R.string.Rs_sign) + item.amount);

      // The row root gets a listener that does nothing, so only taps on resultLayout act on the
      // offer.
      holder.root.setOnClickListener(new NoOpClickListener());
      holder.resultLayout.setOnClickListener(new CloseScreenClickListener(PlanListAdapter.this, item));
      this.tags = null;
      ViewGroup.MarginLayoutParams lparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Keywords are split on commas without trimming, so "4G, Unlimited" yields the tags "4G" and
      // " Unlimited". Old tag views are removed first because the holder may be reused.
      if (item.keywords != null && item.keywords.length() > 0) {
         this.tags = item.keywords.split(",");
         holder.keywordsLayout.removeAllViews();
         lparams2.setMargins(5, 5, 5, 5);
         for (int j = 0; j < this.tags.length; j++) {
            // Each tag gets its own inflated taglayout, and holder.tagLayout keeps only the last
            // one.
            holder.tagLayout = (LinearLayout) View.inflate(activity, R.layout.taglayout, null);
            TextView tv = (TextView) holder.tagLayout.findViewById(R.id.promoLabel);
            tv.setText(this.tags[j]);
            PrefsStore storage = new PrefsStore(activity);
            String fontcolor = storage.getText("fontcolor");
            // Same colour rule as the block below, but outside a try, so a preference value that
            // Color.parseColor rejects throws out of this bind.
            if (fontcolor != null && fontcolor.length() > 0) {
               if (fontcolor.equals("#ffffff")) {
                  tv.setTextColor(Color.parseColor("#000000"));
               } else {
                  tv.setTextColor(Color.parseColor(fontcolor));
               }
            }
            holder.keywordsLayout.addView(holder.tagLayout);
         }
      } else {
         // A reused holder may still show the tags of its previous item.
         holder.keywordsLayout.removeAllViews();
      }
      // Both branches set visibility because a reused holder may have hidden or shown the view for
      // another item. For example, plan "Basic" shows "Plan :Basic", while null or "" hides the
      // line.
      if (item.plan == null || item.plan.length() <= 0) {
         holder.plan.setVisibility(View.GONE);
      } else {
         holder.plan.setVisibility(View.VISIBLE);
         holder.plan.setText("Plan :" + item.plan);
      }
      if (item.location == null || item.location.length() <= 0) {
         holder.location.setVisibility(View.GONE);
      } else {
         holder.location.setVisibility(View.VISIBLE);
         holder.location.setText("Location :" + item.location);
      }
      Log.e("1111111", "11111111    " + mode);
      if (mode.equals("dth")) {
         holder.talkTime.setVisibility(View.VISIBLE);
      }

      try {
         PrefsStore storage = new PrefsStore(activity);
         String fontcolor = storage.getText("fontcolor");
         // A rejected colour string throws at the first parse, before any setTextColor runs, so
         // all six texts keep the colours they had.
         if (fontcolor != null && fontcolor.length() > 0) {
            if (fontcolor.equals("#ffffff")) {
               holder.description.setTextColor(Color.parseColor("#000000"));
               holder.location.setTextColor(Color.parseColor("#000000"));
               holder.plan.setTextColor(Color.parseColor("#000000"));
               holder.talkTime.setTextColor(Color.parseColor("#000000"));
               holder.validity.setTextColor(Color.parseColor("#000000"));
               holder.promoLabel.setTextColor(Color.parseColor("#000000"));
            } else {
               holder.description.setTextColor(Color.parseColor(fontcolor));
               holder.location.setTextColor(Color.parseColor(fontcolor));
               holder.plan.setTextColor(Color.parseColor(fontcolor));
               holder.talkTime.setTextColor(Color.parseColor(fontcolor));
               holder.validity.setTextColor(Color.parseColor(fontcolor));
               holder.promoLabel.setTextColor(Color.parseColor(fontcolor));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final int getItemCount() {
      // Counts displayItems, the list the filter last published, not allItems.
      return this.displayItems.size();
   }

   @Override
   public final Filter getFilter() {
      return new PlanFilter();
   }

   public PlanListAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList results, String promo) {
      this.activity = activity;
      this.allItems = results;
      // Both fields refer to the same list, so until a filter publishes, changes to results show
      // directly in the adapter.
      this.displayItems = results;
      this.mode = "";
      this.promoText = promo;
   }

   public final class NoOpClickListener implements View.OnClickListener {
      @Override
      public final void onClick(View v) {
      }
   }

   public final class PlanViewHolder extends RecyclerView.ViewHolder {
      public final View root;
      public final TextView talkTime;
      public LinearLayout tagLayout;
      public final TextView validity;
      public final TextView description;
      public final TextView promoLabel;
      public final LinearLayout resultLayout;
      public final LinearLayout keywordsLayout;
      public final TextView location;
      public final TextView plan;

      public PlanViewHolder(View view) {
         super(view);
         this.root = view;
         this.talkTime = (TextView) view.findViewById(R.id.talk_time);
         this.validity = (TextView) view.findViewById(R.id.validity);
         this.description = (TextView) view.findViewById(R.id.description);
         LinearLayout layouttocheck = (LinearLayout) view.findViewById(R.id.layouttocheck);
         this.promoLabel = (TextView) view.findViewById(R.id.promoLabel);
         this.resultLayout = (LinearLayout) view.findViewById(R.id.resultLayout);
         this.keywordsLayout = (LinearLayout) view.findViewById(R.id.keywordsLayout);
         this.location = (TextView) view.findViewById(R.id.locationdata);
         this.plan = (TextView) view.findViewById(R.id.plandata);
      }
   }

   /**
    * Returns the whole of allItems for any constraint, so running it resets displayItems to the
    * full list. allItems is rebuilt as a copy of displayItems only when it is null.
    */
   public final class PlanFilter extends Filter {
      @Override
      public final Filter.FilterResults performFiltering(CharSequence constraint) {
         Filter.FilterResults results = new Filter.FilterResults();
         ArrayList<OfferItem> filterList = new ArrayList<>();
         final PlanListAdapter adapter = PlanListAdapter.this;
         if (adapter.allItems == null)
            adapter.allItems = new ArrayList<>(adapter.displayItems); // saves list
         results.count = adapter.allItems.size();
         results.values = adapter.allItems;
         return results;
      }

      @Override
      public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
         ArrayList<OfferItem> values = (ArrayList<OfferItem>) results.values;
         final PlanListAdapter adapter = PlanListAdapter.this;
         // Runs on the main thread after performFiltering, as the Filter contract requires;
         // notifyDataSetChanged rebinds every visible row.
         adapter.displayItems = values;
         adapter.notifyDataSetChanged();
      }
   }
}
