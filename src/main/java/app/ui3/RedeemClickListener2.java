/*
 * On click, opens a list dialog showing the "value" of each row in the stored "reedem_type" map
 * list. Choosing an entry stores that row's "name" under "redeemvalue" and copies the shown text
 * into the amount input. For "distributor" it also clears "modevalue" and hides the text-input
 * layout; any other choice shows the layout. Row lookups use the dialog position as an index into
 * the same stored list, so the two orders must match.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import app.prefs.DashboardHelper;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Views.Edittext_ipay;

import java.util.ArrayList;
import java.util.HashMap;

public final class RedeemClickListener2 implements View.OnClickListener {
   public final TextInputLayout layout;
   public final Edittext_ipay amountInput;
   public final BankAccountAdapter fragment;

   @Override
   public final void onClick(View view) {
      ArrayList<String> reddems = new ArrayList();

      final BankAccountAdapter fragment = this.fragment;
      fragment.helper.getClass();
      final ArrayList<HashMap<String, String>> beffart = DashboardHelper.loadMapList("reedem_type");
      // A null list or an empty stored list leaves the dialog with no entries.
      if ((beffart != null) && (androidx.recyclerview.widget.ListSteps.storedListSize(fragment.helper, "reedem_type") > 0)) {

         for (int i = 0; i < androidx.recyclerview.widget.ListSteps.storedListSize(fragment.helper, "reedem_type"); i++) {
            final HashMap<String, String> bankDetailsList = (HashMap<String, String>) androidx.recyclerview.widget.RowSteps.storedRow(fragment.helper, "reedem_type", i);
            // The dialog shows "value", while the selection handler later reads "name" from the
            // row at the same index.
            final String name2 = bankDetailsList.get("value");
            reddems.add(name2);
         }
      }

      AlertDialog.Builder ad = new AlertDialog.Builder(DashboardHelper.appContext);

      ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(DashboardHelper.appContext, android.R.layout.simple_list_item_1);
      for (int i = 0; i < reddems.size(); i++) {
         arrayAdapter.add(reddems.get(i));
      }

      ad.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
         @Override
         public final void onClick(DialogInterface dialog, int which) {
            final RedeemClickListener2 listener = RedeemClickListener2.this;
            final HashMap<String, String> bankDetailsList = (HashMap<String, String>) androidx.recyclerview.widget.RowSteps.storedRow(listener.fragment.helper, "reedem_type", which);
            final String name = bankDetailsList.get("name");
            // name must not be null, so each stored row needs a "name" entry or the click throws.
            final boolean distributor = name.equals("distributor");

            if (distributor) {
               listener.fragment.prefStore.putText("modevalue", "");
            }

            // 8 and 0 are View.GONE and View.VISIBLE: a distributor choice hides the layout, and
            // any other choice shows it again.
            final int condition = distributor ? 8 : 0;

            final TextInputLayout layout = listener.layout;
            layout.setVisibility(condition);

            final BankAccountAdapter fragment = listener.fragment;

            final String str = ((HashMap<String, String>) androidx.recyclerview.widget.RowSteps.storedRow(fragment.helper, "reedem_type", which)).get("name");
            fragment.prefStore.putText("redeemvalue", str);

            // The dialog item at which is the "value" of stored row which, so the input gets the
            // display text, not the stored "name".
            final String text = arrayAdapter.getItem(which);
            final Edittext_ipay editTextPrice = listener.amountInput;
            editTextPrice.setText(text);
         }
      });

      ad.show();
   }

   public RedeemClickListener2(final TextInputLayout layout, final Edittext_ipay amountInput, final BankAccountAdapter dialog) {
      this.fragment = dialog;
      this.layout = layout;
      this.amountInput = amountInput;
   }
}
