/*
 * Handles a pick from a list dialog. It copies the chosen item's text and the matching account id
 * into the owning fragment's fields, its session store and its views.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class AccountSelectDialogListener implements DialogInterface.OnClickListener {
      public final AccountSelectFragment owner;
      public final ArrayAdapter adapter;
      public AccountSelectDialogListener(final AccountSelectFragment owner, final ArrayAdapter adapter) {
         this.owner = owner;
         this.adapter = adapter;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
         String str = (String) adapter.getItem(which);
         AccountSelectFragment l = owner;
         l.selectedName = (str);
         l.searchInput.setText("");
         // The id comes from the accountList row at the clicked index, so accountList must be in
         // the same order as the adapter's items.
         l.sessionStore.putText("ca_sec_bus_id",l.accountList.get(which).get("id"));
         l.selectedView.setText(l.selectedName);
      }
   }
