/*
 * Closes the purchase filter popup on a click, dismissing purchase.filterPopup only when it exists
 * and is showing, so a missing or hidden popup has no effect.
 */
package app.purchasehistory.listeners;

import android.view.View;

import com.ixdenia.purchasehistory.DevicePurchase;

public final class DevicePurchaseDismissListener implements View.OnClickListener {
    public final DevicePurchase purchase;

    public DevicePurchaseDismissListener(DevicePurchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public final void onClick(final View v) {
        if (purchase.filterPopup != null) {
            if (purchase.filterPopup.isShowing()) {
                purchase.filterPopup.dismiss();
            }
        }
    }
}
