/*
 * Stores the item chosen from a dialog list as the StockTransferHistoryActivity's filterDate and
 * shows it in selectFilterField.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.StockTransferHistoryActivity;

public final class StockTransferItemSelectListener implements DialogInterface.OnClickListener {
   public final StockTransferHistoryActivity activity;
   public final ArrayAdapter adapter;
   public final String selectionType;

   public StockTransferItemSelectListener(StockTransferHistoryActivity activity, ArrayAdapter adapter) {
      this.activity = activity;
      this.adapter = adapter;
      this.selectionType = "order";
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String item = (String) this.adapter.getItem(which);
      StockTransferHistoryActivity activity = this.activity;
      activity.filterDate = item;
      // selectionType is assigned this same literal in the constructor, and identical string
      // literals refer to one object, so the field is updated on every choice.
      if (this.selectionType == "order") {
         activity.selectFilterField.setText(activity.filterDate);
      }
   }
}
