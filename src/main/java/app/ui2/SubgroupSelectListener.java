/*
 * Handles a pick from the subgroup list dialog. It keeps the chosen text in pickedValue and shows
 * it in the account name field. It then copies the "value" of the row at the same index under
 * "listnewsubgrup1" into "purchasetype1", "ca_not_in" and "ca_pri_bus_id", and logs that value.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.HashMap;

import util.DebugLog;

public final class SubgroupSelectListener implements DialogInterface.OnClickListener {
      public final DashboardFragment fragment;
      public final ArrayAdapter adapter;
      public SubgroupSelectListener(final DashboardFragment fragment, final ArrayAdapter adapter) {
         this.fragment = fragment;
         this.adapter = adapter;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
         String str = (String) adapter.getItem(which);
         DashboardFragment l = fragment;
         l.pickedValue = (str);
         // which indexes both the adapter and the rows stored under "listnewsubgrup1", so the two
         // must be in the same order; the row is loaded again for each of its four uses.
         l.sessionStore.putText("purchasetype1",(String)((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(l.appStorage, "listnewsubgrup1",which)).get("value"));
         l.sessionStore.putText("ca_not_in",(String)((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(l.appStorage, "listnewsubgrup1",which)).get("value"));
         l.nameOfAccountInput.setText(l.pickedValue);
         DebugLog.log(new StringBuilder(""), (String)((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(l.appStorage, "listnewsubgrup1",which)).get("value"), "groupid");
         l.sessionStore.putText("ca_pri_bus_id",(String)((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(l.appStorage, "listnewsubgrup1",which)).get("value"));
      }
   }
