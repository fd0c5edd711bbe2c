package app.purchasehistory.listeners;

import app.api.RefreshCallback;
import app.prefs.DialogManager;
import com.ixdenia.purchasehistory.DevicePurchase;

/**
 * OK of the success dialog after a status update: closes the dialog and loads the list again from
 * the first page, so the updated status shows.
 */
public final class OkClickListener implements RefreshCallback {
    public final DevicePurchase purchase;

    public OkClickListener(DevicePurchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissError();
        purchase.pageNumber = 1;
        purchase.loadHistory();
    }
}
