/*
 * Applies a purchase type picked in a dialog to an ActionPopupHolder. The label is kept in
 * selectedPurchaseType and shown in purchaseTypeView. The 'value' of the row at the same position
 * in the stored 'listnewsubgrup' list is saved under 'purchasetype'.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.HashMap;

public final class PurchaseTypeDialogClickListener implements DialogInterface.OnClickListener {
    public final ActionPopupHolder activity;
    public final ArrayAdapter adapter;

    public PurchaseTypeDialogClickListener(ActionPopupHolder activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int spinnerPosition) {
        ActionPopupHolder host = this.activity;


        String value = (String) adapter.getItem(spinnerPosition);
        host.selectedPurchaseType = value;
        HashMap mMap = (HashMap) androidx.recyclerview.widget.RowSteps.storedRow(host.dashboardHelper, "listnewsubgrup", spinnerPosition);
        String idfrom = (String) mMap.get("value");
        host.prefsStore.putText("purchasetype", idfrom);
        host.purchaseTypeView.setText(host.selectedPurchaseType);
        // Called last, once the 'purchasetype' entry and the shown label are both updated.
        host.loadPurchaseAccounts();

    }
}
