/*
 * Refresh callback for the add-retailer screen. It closes the popup if it is showing and clears
 * the shared warning dialog.
 */
package app.retailer.forms;

import com.ixdenia.searchapp.RetalerAddRetailer;

import app.prefs.DialogManager;

import app.api.RefreshCallback;

public final class PopupDismissListener implements RefreshCallback {

    public final RetalerAddRetailer activity;

    public PopupDismissListener(RetalerAddRetailer activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        RetalerAddRetailer act = this.activity;
        if (act.popup != null && act.popup.isShowing()) {
            act.popup.dismiss();
        }
        // Runs whether or not the popup was open.
        DialogManager.getInstance().dismissWarning();
    }
}
