/*
 * Resets the filter form on a click by emptying the from- and to-date views, both edit texts given
 * to the constructor, and the status select field.
 */
package app.purchasehistory.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.purchasehistory.DevicePurchase;

public final class DevicePurchaseClearListener implements View.OnClickListener {
    public final EditText editText;
    public final Edittext_ipay ipayEditText;
    public final DevicePurchase purchase;

    public DevicePurchaseClearListener(DevicePurchase purchase, EditText editText, Edittext_ipay ipayEditText) {
        this.purchase = purchase;
        this.editText = editText;
        this.ipayEditText = ipayEditText;
    }

    @Override
    public final void onClick(final View v) {
        // Only the visible texts are cleared; purchase.fromDate, toDate and searchStatus keep
        // their last values.
        purchase.fromDateView.setText("");
        purchase.toDateView.setText("");
        editText.setText("");
        ipayEditText.setText("");
        purchase.selectField.setText("");
    }
}
