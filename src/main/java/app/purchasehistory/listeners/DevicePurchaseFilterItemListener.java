/*
 * Handles a pick in the status filter dialog by reading the label at the tapped position and
 * storing it in purchase.searchStatus and in purchase.selectField.
 */
package app.purchasehistory.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.purchasehistory.DevicePurchase;

public final class DevicePurchaseFilterItemListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final DevicePurchase purchase;

    public DevicePurchaseFilterItemListener(DevicePurchase purchase, ArrayAdapter adapter) {
        this.purchase = purchase;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The raw ArrayAdapter returns Object, so the cast relies on the adapter holding strings.
        String strName = (String) adapter.getItem(which);
        purchase.searchStatus = strName;
        purchase.selectField.setText(purchase.searchStatus);
    }
}
