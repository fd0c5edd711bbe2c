/*
 * Removes the error message from one input layout on the purchase form after its text changes, so
 * a shown validation error clears as the user types.
 */
package app.purchasehistory.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixdenia.purchasehistory.DevicePurchase;

public final class DevicePurchaseErrorWatcher implements TextWatcher {
    public final int index;
    public final DevicePurchase purchase;

    public DevicePurchaseErrorWatcher(DevicePurchase purchase, int index) {
        this.purchase = purchase;
        this.index = index;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The entries of purchase.inputLayouts are cast here, so the entry at index must be a
     * TextInputLayout or a ClassCastException is thrown.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        ((com.google.android.material.textfield.TextInputLayout) purchase.inputLayouts.get(index)).setError(null);
    }
}
