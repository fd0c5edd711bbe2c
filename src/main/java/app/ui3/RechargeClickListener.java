/*
 * Takes the user from the DTH details screen to the recharge flow of ParentActivity. It passes
 * fixed service extras and the adapter's stored subscriber ID as "dthnumber". It then finishes the
 * details activity, so pressing back does not return to it.
 */
package app.ui3;

import android.content.Intent;
import android.view.View;

import com.ixdenia.ParentActivity;

public final class RechargeClickListener implements View.OnClickListener {
   public final DthDetailsAdapter adapter;

   public RechargeClickListener(DthDetailsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View v) {
      DthDetailsAdapter dthDetailsAdapter = this.adapter;
      Intent intent = new Intent(dthDetailsAdapter.activity, ParentActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("Selectedservice", "Auto");
      intent.putExtra("type_notif", "Recharges");
      intent.putExtra("itemname", "Auto");
      intent.putExtra("orgname", "Auto");
      intent.putExtra("itemid", "2");
      intent.putExtra("dthnumber", dthDetailsAdapter.subscriberId);
      dthDetailsAdapter.activity.startActivity(intent);
      dthDetailsAdapter.activity.finish();
   }
}
