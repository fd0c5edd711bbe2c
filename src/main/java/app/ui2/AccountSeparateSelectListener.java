/*
 * Handles a pick from the business list dialog. It stores the chosen text as selectedName, clears
 * the name input, saves the matching business id and shows the name on screen.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class AccountSeparateSelectListener implements DialogInterface.OnClickListener {
      public final AccSeperateActiivty activity;
      public final ArrayAdapter adapter;
      public AccountSeparateSelectListener(final AccSeperateActiivty activity, final ArrayAdapter adapter) {
         this.activity = activity;
         this.adapter = adapter;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
         String str = (String) adapter.getItem(which);
         AccSeperateActiivty l = activity;
         l.selectedName = (str);
         l.nameInput.setText("");
         // The clicked index also picks the businessList row whose "id" is stored, so businessList
         // must be in the same order as the adapter.
         l.sessionStore.putText("ca_sec_bus_id",l.businessList.get(which).get("id"));
         l.businessNameText.setText(l.selectedName);
      }
   }
