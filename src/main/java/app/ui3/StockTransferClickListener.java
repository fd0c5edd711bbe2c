/*
 * Opens the stock transfer screen for one retailer row and passes the retailer's fields as extras.
 * The values come from IdentityInfo fields whose names differ from the extra keys: pan fills
 * "retailerid", aadhaar fills "retname", gender fills "ret_balance" and address fills
 * "ret_outstanding". "parent_balance" is always sent empty.
 */
package app.ui3;

import android.content.Intent;
import android.view.View;

import com.ixdenia.StocktransferSeperateActivity;
import com.ixdenia.model.IdentityInfo;

public final class StockTransferClickListener implements View.OnClickListener {
   public final MemberBalanceAdapter owner;
   public final IdentityInfo retailer;

   @Override
   public final void onClick(View view) {
      MemberBalanceAdapter adapter = this.owner;
      Intent intent = new Intent(adapter.activity, StocktransferSeperateActivity.class);
      intent.putExtra("retailerid", this.retailer.pan);
      intent.putExtra("retname", this.retailer.aadhaar);
      intent.putExtra("ret_balance", this.retailer.gender);
      intent.putExtra("parent_balance", "");
      intent.putExtra("ret_outstanding", this.retailer.address);
      // FLAG_ACTIVITY_NEW_TASK is required when the context starting an activity is not itself an
      // Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      adapter.activity.startActivity(intent);
   }

   public StockTransferClickListener(MemberBalanceAdapter owner, IdentityInfo retailer) {
      this.owner = owner;
      this.retailer = retailer;
   }
}
