/*
 * Lists the fields of a DTH lookup result, one row per key of the details map, with the key and
 * value rendered from HTML. The row whose key is "Subscriber ID" also shows the copy and recharge
 * buttons. Binding that row stores its value in subscriberId, which RechargeClickListener later
 * reads from this adapter.
 */
package app.ui3;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.dalrebex.DalreBexActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class DthDetailsAdapter extends RecyclerView.Adapter {
   public HashMap<String, String> details = new HashMap();
   public final Activity activity;
   /**
    * Captured once in the constructor from the map's key set, so position n always shows keys[n]
    * in that iteration order.
    */
   public final String[] keys;
   /**
    * Set only during binding, so it holds a value only after the "Subscriber ID" row has been
    * bound.
    */
   public String subscriberId;

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      DthDetailsViewHolder dthDetailsViewHolder = (DthDetailsViewHolder)holder;
      String[] array = keys;

      try {
         String key = array[position];
         String value = details.get(key);
         // b holds the View visibility constant for the recharge button, where 0 is VISIBLE and 8
         // is GONE, so it matches the copy button's state.
         byte b;
         if (array[position].equals("Subscriber ID")) {
            subscriberId = value;
            dthDetailsViewHolder.copyButton.setVisibility(View.VISIBLE);
            b = 0;
         } else {
            dthDetailsViewHolder.copyButton.setVisibility(View.GONE);
            b = 8;
         }

         dthDetailsViewHolder.rechargeButton.setVisibility(b);
         // New listeners are created on every bind. They refer to the adapter and not the row, so
         // both act on the adapter's current subscriberId.
         dthDetailsViewHolder.copyButton.setOnClickListener(new CopyClickListener(this));
         dthDetailsViewHolder.rechargeButton.setOnClickListener(new RechargeClickListener(this));
         dthDetailsViewHolder.keyText.setText(Html.fromHtml(key));
         dthDetailsViewHolder.valueText.setText(Html.fromHtml(value));
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new DthDetailsViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.dthfinderadapter, parent, false));
   }

   public DthDetailsAdapter(DalreBexActivity activity, HashMap<String, String> detailsMap) {
      details = detailsMap;
      this.activity = activity;
      keys = detailsMap.keySet().toArray(new String[detailsMap.size()]);
      new ArrayList();
   }

   @Override
   public final int getItemCount() {
      return this.details.size();
   }

   public final class DthDetailsViewHolder extends RecyclerView.ViewHolder {
      public final ImageView copyButton;
      public final FontTextView keyText;
      public final Button_ipay rechargeButton;
      public final FontTextView valueText;
      public final View itemView;

      public DthDetailsViewHolder(View view) {
         super(view);
         this.itemView = view;
         this.keyText = (FontTextView)view.findViewById(R.id.key);
         this.valueText = (FontTextView)view.findViewById(R.id.value);
         this.copyButton = (ImageView)view.findViewById(R.id.copydth);
         this.rechargeButton = (Button_ipay)view.findViewById(R.id.dthrecharge);
      }
   }
}
