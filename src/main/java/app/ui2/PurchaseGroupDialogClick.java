/*
 * Applies a purchase-group choice. It keeps the picked text, clears searchAccountInput, sets
 * "ca_group_id" to "PURCHASE", calls loadSubNames, and then shows the text in cashBankValue.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class PurchaseGroupDialogClick implements DialogInterface.OnClickListener {
    public final DashboardFragment owner;
    public final ArrayAdapter adapter;

    public PurchaseGroupDialogClick(DashboardFragment owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String result = (String) adapter.getItem(which);
        owner.pickedValue = result;
        owner.searchAccountInput.setText("");
        owner.sessionStore.putText("ca_group_id", "PURCHASE");
        // loadSubNames runs before cashBankValue is updated, so that field still shows the old
        // text while loadSubNames is running.
        owner.loadSubNames();
        owner.cashBankValue.setText(owner.pickedValue);
    }
}
