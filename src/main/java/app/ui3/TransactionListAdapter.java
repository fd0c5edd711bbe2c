/*
 * Lists ServiceRecord entries as rows showing a logo loaded by Glide from imageUrl, the status,
 * the request date, a "₹" amount coloured by status, and the account. Each row gets a
 * TransactionDetailClickListener built from the adapter and that row's record. allItems is the
 * source and displayItems the bound list, and both start as the same list. TransactionFilter keeps
 * records whose filterName starts with the typed text, ignoring case, and its result replaces
 * displayItems.
 */
package app.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import java.util.ArrayList;

public final class TransactionListAdapter extends RecyclerView.Adapter implements Filterable {
   public ArrayList<ServiceRecord> allItems;
   public ArrayList<ServiceRecord> displayItems;
   public final Context context;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return new TransactionViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.transadapter, viewGroup, false));
   }

   public TransactionListAdapter(Context ctx, ArrayList<ServiceRecord> results) {
      this.allItems = results;
      this.displayItems = results;
      this.context = ctx;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder b0Var, int i) {
      TransactionViewHolder holder = (TransactionViewHolder) b0Var;
      // i indexes displayItems, so positions refer to the filtered list.
      final ServiceRecord item = this.displayItems.get(i);
      holder.status.setText(item.status);
      holder.date.setText(item.requestDate);
      // A null amount prints as "₹null". The logo after it loads through Glide without a fade
      // animation and with DiskCacheStrategy.ALL, which caches both the source and the transformed
      // image on disk.
      holder.amount.setText("₹" + item.amount);

      ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(item.imageUrl).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
              .into(holder.logo);
      // Status is compared case-sensitively and must not be null. A status outside these five
      // gets the amount colour from the layout.
      if (item.status.equals("REFUND")) {
         holder.amount.setTextColor(context.getResources().getColor(R.color.on_hold_yellow));
      } else if (item.status.equals("REVERSAL")) {
         holder.amount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
      } else if (item.status.equals("SUCCESS")) {
         holder.amount.setTextColor(context.getResources().getColor(R.color.darkgreen));
      } else if (item.status.equals("REVIEW") || item.status.equals("PENDING")) {
         holder.amount.setTextColor(context.getResources().getColor(R.color.dialogWarningBackgroundColor));
      } else {
         // Restores the colour captured when the holder was created. Without it, a recycled row
         // that showed a SUCCESS amount in green would stay green for an unknown status.
         holder.amount.setTextColor(holder.defaultAmountColor);
      }

      // Concatenating with "" turns a null account into the text "null".
      holder.name.setText(""+item.account);

      // A new listener on each bind ties the tap to the record now in this row.
      TransactionDetailClickListener listener = new TransactionDetailClickListener(this, item);
      holder.root.setOnClickListener(listener);
   }

   @Override
   public final int getItemCount() {
      // Counts the last published list, which after filtering may be shorter than allItems.
      return this.displayItems.size();
   }

   @Override
   public final Filter getFilter() {
      return new TransactionFilter();
   }

   public final class TransactionFilter extends Filter {
      @Override
      public final Filter.FilterResults performFiltering(CharSequence constraint) {
         FilterResults results = new FilterResults();
         ArrayList<ServiceRecord> filterList = new ArrayList<>();
         final TransactionListAdapter adapter = TransactionListAdapter.this;
         if (adapter.allItems == null) {
            adapter.allItems = new ArrayList<>(adapter.displayItems); // saves list
         }
         // Null or empty input publishes allItems itself, so clearing the search restores every
         // record.
         if (constraint == null || constraint.length() == 0) {
            results.count = adapter.allItems.size();
            results.values = adapter.allItems;
         } else {
            constraint = constraint.toString().toLowerCase();
            for (int c = 0; c < adapter.allItems.size(); c++) {
               String filterName = adapter.allItems.get(c).filterName;
               // Prefix match after lowercasing both sides: "ai" keeps filterName "Airtel Prepaid"
               // but not "Jio Airtel". A null filterName throws here.
               if (filterName.toLowerCase().startsWith(constraint.toString())) {
                  // Each match is rebuilt as a new ServiceRecord from the original's fields in
                  // constructor order. A field added to ServiceRecord must also be passed here, or
                  // filtered rows will lack it.
                  filterList.add(new ServiceRecord(adapter.allItems.get(c).recordId, adapter.allItems.get(c).transactionId,
                          adapter.allItems.get(c).operatorName, adapter.allItems.get(c).accountNumber,
                          adapter.allItems.get(c).customerNumber, adapter.allItems.get(c).serviceName,
                          adapter.allItems.get(c).displayName, adapter.allItems.get(c).operatorCode,
                          adapter.allItems.get(c).commission, adapter.allItems.get(c).amount,
                          adapter.allItems.get(c).date, adapter.allItems.get(c).openingBalance,
                          adapter.allItems.get(c).closingBalance, adapter.allItems.get(c).status,
                          adapter.allItems.get(c).operatorReference, adapter.allItems.get(c).serviceType,
                          adapter.allItems.get(c).remarks, adapter.allItems.get(c).requestId,
                          adapter.allItems.get(c).paymentMode, adapter.allItems.get(c).filterName,
                          adapter.allItems.get(c).charge, adapter.allItems.get(c).surcharge,
                          adapter.allItems.get(c).billerName, adapter.allItems.get(c).customerName,
                          adapter.allItems.get(c).message));
               }
            }
            results.count = filterList.size();
            results.values = filterList;
         }
         return results;
      }

      @Override
      public final void publishResults(CharSequence constraint, FilterResults results) {
         ArrayList<ServiceRecord> values = (ArrayList<ServiceRecord>) results.values;
         final TransactionListAdapter adapter = TransactionListAdapter.this;
         // The filter never replaces allItems, so each new search starts from the full list again.
         adapter.displayItems = values;
         adapter.notifyDataSetChanged();
      }
   }

   public final class TransactionViewHolder extends RecyclerView.ViewHolder {
      public final View root;
      public final ImageView logo;
      public final FontBoldTextView name;
      public final FontTextView date;
      public final FontBoldTextView status;
      public final FontBoldTextView amount;
      public final ColorStateList defaultAmountColor;

      public TransactionViewHolder(View view) {
         super(view);
         this.root = view;
         this.logo = (ImageView) view.findViewById(R.id.mvImage); // ImageView
         this.name = (FontBoldTextView) view.findViewById(R.id.mvName);
         this.date = (FontTextView) view.findViewById(R.id.tvDate);
         this.status = (FontBoldTextView) view.findViewById(R.id.tvSuccessStatus);
         this.amount = (FontBoldTextView) view.findViewById(R.id.tvAmount);
         // Captured once from the inflated layout so that onBindViewHolder can reset the amount
         // colour when the holder is reused.
         this.defaultAmountColor = this.amount.getTextColors();
         Button_ipay retryButton = (Button_ipay) view.findViewById(R.id.retrybutton);
      }
   }
}
