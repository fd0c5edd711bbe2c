/*
 * Handles a choice in the stock transfer type dialog. The chosen string becomes the activity's
 * selectedType and status text. The stock, remarks and amount layouts and the collection checkbox
 * are then shown, with focus on the stock field.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.view.View;

import com.ixdenia.StocktransferSeperateActivity;

public final class StocktransferItemClickListener2 implements DialogInterface.OnClickListener {
   public final StocktransferSeperateActivity activity;
   public final ArrayAdapter adapter;

   public StocktransferItemClickListener2(StocktransferSeperateActivity activity, ArrayAdapter adapter) {
      this.activity = activity;
      this.adapter = adapter;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // which is the tapped row's position, used to fetch the same string the adapter displayed.
      String item = (String) this.adapter.getItem(which);
      StocktransferSeperateActivity activity = this.activity;
      activity.selectedType = item;
      // selectedType is set first, so the status field shows the value just stored.
      activity.statusField.setText(activity.selectedType);
      activity.stockLayout.setVisibility(View.VISIBLE);
      activity.remarksLayout.setVisibility(View.VISIBLE);
      activity.stockAmountLayout.setVisibility(View.VISIBLE);
      // Focus is requested after stockLayout becomes visible, since a hidden view cannot take
      // focus.
      activity.stockField.requestFocus();
      activity.collectionCheckBox.setVisibility(View.VISIBLE);
   }
}
