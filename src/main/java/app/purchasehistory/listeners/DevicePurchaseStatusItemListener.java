/*
 * Handles a pick in the approval status dialog: the label at the tapped position is read from the
 * adapter, stored in purchase.searchUstatus and shown in purchase.userStatusField.
 */
package app.purchasehistory.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.purchasehistory.DevicePurchase;

public final class DevicePurchaseStatusItemListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final DevicePurchase purchase;

    public DevicePurchaseStatusItemListener(DevicePurchase purchase, ArrayAdapter adapter) {
        this.purchase = purchase;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast assumes the adapter holds strings, as the adapter built by
        // DevicePurchaseApprovalFilterListener does.
        String strName = (String) adapter.getItem(which);
        purchase.searchUstatus = strName;
        purchase.userStatusField.setText(purchase.searchUstatus);
    }
}
