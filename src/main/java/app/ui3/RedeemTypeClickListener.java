/*
 * Opens a list dialog of redeem types when its view is clicked and records the chosen one. Names
 * come from the stored "reedem_type" rows, read through the fragment's helper. Picking one saves
 * its value under "redeemvalue" and writes its name into the amount field. It also hides or shows
 * the given layout depending on whether the value is a distributor type.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Views.Edittext_ipay;

import java.util.ArrayList;
import java.util.HashMap;

import app.prefs.DashboardHelper;

public final class RedeemTypeClickListener implements View.OnClickListener {
      public final BankAccountAdapter redeemFragment;
      public final TextInputLayout layout;
      public final Edittext_ipay amountInput;

      public RedeemTypeClickListener(TextInputLayout layout, Edittext_ipay amountInput, BankAccountAdapter redeemFragment) {
         this.redeemFragment = redeemFragment;
         this.layout = layout;
         this.amountInput = amountInput;
      }

      @Override
      public void onClick(View v) {
         ArrayList<String> filterlistnames = new ArrayList<>();
         BankAccountAdapter fragment = this.redeemFragment;
         ArrayList<?> mappings = DashboardHelper.loadMapList("reedem_type");
         int count = 0;
         // Names are only collected if loadMapList returns a list and the stored row count is
         // positive; otherwise the dialog opens with no entries.
         if (mappings != null && ListSteps.storedListSize(fragment.helper, "reedem_type") > 0) {
            for (int index = 0; index < ListSteps.storedListSize(fragment.helper, "reedem_type"); ++index) {
               HashMap<?, ?> mapping = (HashMap<?, ?>) RowSteps.storedRow(fragment.helper, "reedem_type", index);
               // Names are added in stored-row order, so a dialog index later equals the row index
               // passed to storedRow.
               filterlistnames.add((String) mapping.get("name"));
            }
         }

         AlertDialog.Builder builder = new AlertDialog.Builder(DashboardHelper.appContext);
         final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(DashboardHelper.appContext, android.R.layout.simple_list_item_1);

         while (count < filterlistnames.size()) {
            arrayAdapter.add(filterlistnames.get(count));
            ++count;
         }

         builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
               BankAccountAdapter fragment = RedeemTypeClickListener.this.redeemFragment;
               // Distributor types are exact, case-sensitive matches of "Redeem To Distributor
               // Wallet" or "distributor". A row without a "value" entry makes equals throw
               // NullPointerException.
               boolean toDistributorWallet = ((String) ((HashMap<?, ?>) RowSteps.storedRow(fragment.helper, "reedem_type", which))
                     .get("value")).equals("Redeem To Distributor Wallet");
               int visibility;
               // Distributor redemptions hide the mode field and clear its stored value
               if (!toDistributorWallet && !((String) ((HashMap<?, ?>) RowSteps.storedRow(fragment.helper, "reedem_type", which))
                     .get("value")).equals("distributor")) {
                  // 0 is View.VISIBLE and 8, below, is View.GONE.
                  visibility = 0;
               } else {
                  fragment.prefStore.putText("modevalue", "");
                  visibility = 8;
               }

               RedeemTypeClickListener.this.layout.setVisibility(visibility);
               fragment.prefStore.putText("redeemvalue",
                     (String) ((HashMap<?, ?>) RowSteps.storedRow(fragment.helper, "reedem_type", which)).get("value"));
               // The amount field receives the chosen type's display name, not its stored value.
               CharSequence item = (CharSequence) arrayAdapter.getItem(which);
               RedeemTypeClickListener.this.amountInput.setText(item);
            }
         });
         builder.show();
      }
   }
