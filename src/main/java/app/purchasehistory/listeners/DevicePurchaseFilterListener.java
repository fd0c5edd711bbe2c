/*
 * Applies the purchase filter on a click. It shows a loading dialog, copies the status text and
 * the user id field into purchase, and closes the filter popup if it is showing. It then sets
 * searchQuery to "filter", empties the current list items and calls loadHistory.
 */
package app.purchasehistory.listeners;

import android.view.View;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.purchasehistory.DevicePurchase;

import app.prefs.DialogManager;

public final class DevicePurchaseFilterListener implements View.OnClickListener {
    public final Edittext_ipay editText;
    public final DevicePurchase purchase;

    public DevicePurchaseFilterListener(DevicePurchase purchase, Edittext_ipay editText) {
        this.purchase = purchase;
        this.editText = editText;
    }

    @Override
    public final void onClick(final View v) {
        // A non-empty earlier query is reset and the dialog reads "Applying Filter.."; a null or
        // empty one gets a blank message.
        if (purchase.searchQuery != null) {
            if (purchase.searchQuery.length() > 0) {
                purchase.searchQuery = "";
                DialogManager.getInstance().showInfo(purchase, "Loading", "Applying Filter..");
            } else {
                DialogManager.getInstance().showInfo(purchase, "Loading", "");
            }
        } else {
            DialogManager.getInstance().showInfo(purchase, "Loading", "");
        }
        purchase.filterText = purchase.selectField.getText().toString();
        editText.getText().toString();
        purchase.searchMobileNumber = purchase.searchUserIdField.getText().toString();
        editText.getText().toString();
        if (purchase.filterPopup != null) {
            if (purchase.filterPopup.isShowing()) {
                purchase.filterPopup.dismiss();
            }
        }
        // searchQuery is set and the adapter items are emptied before loadHistory runs, so the
        // list starts empty.
        purchase.searchQuery = "filter";
        if (purchase.adapter != null)
            purchase.adapter.items.clear();
        purchase.loadHistory();
    }
}
