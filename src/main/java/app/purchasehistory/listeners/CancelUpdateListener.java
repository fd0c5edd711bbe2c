package app.purchasehistory.listeners;

import android.view.View;

import com.ixdenia.purchasehistory.DevicePurchase;

/**
 * Cancel button of the status update sheet: closes the sheet without sending anything.
 */
public final class CancelUpdateListener implements View.OnClickListener {
    public final DevicePurchase purchase;

    public CancelUpdateListener(DevicePurchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public final void onClick(View v) {
        purchase.bottomSheet.dismiss();
    }
}
