/*
 * When a subgroup row is clicked, it clears the account name field and copies the row's first
 * TextView into the search field. It then stores the matching stored row's "value" as
 * "purchasetype" and reloads the destination account names.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import util.StringUtils;

public final class SubgroupItemClickListener2 implements AdapterView.OnItemClickListener {
   public final DashboardFragment fragment;
   public SubgroupItemClickListener2(DashboardFragment fragment){
      this.fragment = fragment;
   }
   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
      DashboardFragment f= fragment;
      f.nameOfAccountToInput.setText("");
      // The clicked item view must be a RelativeLayout whose first child is a TextView; otherwise
      // these casts throw.
      TextView idSelectedCustomer = (TextView) ((RelativeLayout) view).getChildAt(0);
      StringUtils.copyText(idSelectedCustomer, f.searchAccountToInput);
      // position indexes the rows stored under "listnewsubgrup", so the list must show them in
      // that stored order.
      f.sessionStore.putText("purchasetype",(String)((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(f.appStorage, "listnewsubgrup",position)).get("value"));

      f.loadAccountNamesTo();
   }
}
