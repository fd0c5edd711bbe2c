/*
 * Asks the user to confirm a switch change on one bank account row before the owning adapter is
 * told to update it. On Yes, the adapter's token is set to "Active" or "Inactive" and its uid to
 * the row's "id", and then fetchBankStatus runs. On No, the switch is reset to match the row's
 * stored "status". A "noclicked" marker in pendingText makes the listener ignore the callback that
 * this reset fires.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import java.util.HashMap;

public final class ActiveToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final BankAccountAdapter owner;
   public final HashMap<String, String> item;
   public final BankAccountAdapter.BankViewHolder holder;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      BankAccountAdapter adapter = this.owner;
      AlertDialog.Builder builder;
      DialogInterface.OnClickListener noListener;
      // isChecked is the new switch state: true leads to the activate dialog and false to the
      // deactivate one.
      if (isChecked) {
         // "noclicked" means the No handler caused this change, not the user, so the marker is
         // cleared and no dialog is shown. Example: the row is "Inactive", the user turns the
         // switch on and taps No. The switch is set back off, and the else branch consumes the
         // marker.
         if (adapter.pendingText != null && adapter.pendingText.equals("noclicked")) {
            adapter.pendingText = "";
            return;
         }

         // setMessage and the other setters return the same adapter-held builder, so they
         // overwrite whatever an earlier dialog put there.
         builder = adapter.dialogBuilder
            .setMessage("Are you Sure You want to Active?")
            .setCancelable(false)
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  BankAccountAdapter target = owner;
                  target.token = "Active";
                  target.uid = item.get("id");
                  target.fetchBankStatus();
               }
            });
         noListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               dialog.cancel();
               BankAccountAdapter target = owner;
               // The marker must be set before setChecked, because setChecked calls this listener
               // again right away when the state actually changes.
               target.pendingText = "noclicked";
               // The switch ends up on only for a status of exactly "Active"; any other value
               // leaves it off.
               boolean active = item.get("status").equals("Active");
               holder.activeSwitch.setChecked(active);
            }
         };
      } else {
         if (adapter.pendingText != null && adapter.pendingText.equals("noclicked")) {
            adapter.pendingText = "";
            return;
         }

         builder = adapter.dialogBuilder
            .setMessage("Are you Sure You want to InActive ?")
            .setCancelable(false)
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(DialogInterface dialog, int which) {
                  BankAccountAdapter target = owner;
                  target.token = "Inactive";
                  target.uid = item.get("id");
                  target.fetchBankStatus();
               }
            });
         noListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               dialog.cancel();
               BankAccountAdapter target = owner;
               target.pendingText = "noclicked";
               boolean active = item.get("status").equals("Active");
               holder.activeSwitch.setChecked(active);
            }
         };
      }

      // Both branches share this No button. The dialog is not cancelable, so only Yes or No closes
      // it.
      AlertDialog alert = builder.setNegativeButton("No", noListener).create();
      alert.setTitle("");
      alert.show();
   }

   public ActiveToggleListener(BankAccountAdapter owner, HashMap item, BankAccountAdapter.BankViewHolder holder) {
      this.owner = owner;
      this.item = item;
      this.holder = holder;
   }
}
