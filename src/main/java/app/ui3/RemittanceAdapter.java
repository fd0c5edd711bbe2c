/*
 * Lists margin ranges, one row per MarginRange, showing the from and to amounts and the charge
 * with a unit suffix chosen by chargeType. Each bind also reads the "fontcolor" preference through
 * PrefsStore, using the static application context.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.model.MarginRange;
import app.prefs.PrefsStore;

import java.util.ArrayList;

public final class RemittanceAdapter extends RecyclerView.Adapter {
   /**
    * The context is static and holds the application context, which is shared by every
    * instance.
    */
   public static Context context;
   /**
    * The constructor replaces this with the list it is given, and rows read that list directly by
    * position.
    */
   public ArrayList<MarginRange> items = new ArrayList();

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      RemittanceViewHolder viewHolder = (RemittanceViewHolder) holder;
      ArrayList items = this.items;
      // chargeType "PER" adds a percent suffix and "TXN" a per-transaction suffix; for example, a
      // charge of "1.5" with "PER" shows "1.5\t/%". Any other type leaves the value view
      // unchanged, so a recycled row keeps the previous item's text.
      if (((MarginRange) items.get(position)).chargeType.equals("PER")) {
         viewHolder.value.setText(((MarginRange) items.get(position)).charge + "\t/%");
      }

      if (((MarginRange) items.get(position)).chargeType.equals("TXN")) {
         viewHolder.value.setText(((MarginRange) items.get(position)).charge + "\t/Txn");
      }

      viewHolder.fromAmount.setText(((MarginRange) items.get(position)).fromAmount);
      String toAmount = ((MarginRange) items.get(position)).toAmount;
      viewHolder.toAmount.setText(toAmount);

      // Failures while reading the preference are printed and do not stop the row from showing.
      try {
         new PrefsStore(context);
         String fontColor = PrefsStore.getText("fontcolor");
         if (fontColor != null && fontColor.length() > 0) {
            fontColor.equals("#ffffff");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.remiitanceview, parent, false);
      return new RemittanceViewHolder(view);
   }

   public RemittanceAdapter(Context context, ArrayList<MarginRange> items) {
      // Storing the application context instead of the one passed in keeps the static field from
      // holding an activity; each new adapter overwrites it.
      RemittanceAdapter.context = context.getApplicationContext();
      this.items = items;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   public final class RemittanceViewHolder extends RecyclerView.ViewHolder {
      public final TextView fromAmount;
      public final TextView toAmount;
      public final TextView value;

      public RemittanceViewHolder(View view) {
         super(view);
         this.fromAmount = (TextView) view.findViewById(R.id.fromAmountvalue);
         this.toAmount = (TextView) view.findViewById(R.id.toAmountValue);
         this.value = (TextView) view.findViewById(R.id.value2);
      }
   }
}
