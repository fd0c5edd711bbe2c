/*
 * Closes the payment-history filter popup on click, only when it exists and is showing, so a click
 * before the popup is created has no effect.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.PaymentHistoryActivity;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final PaymentHistoryActivity activity;

    public PopupDismissClickListener(PaymentHistoryActivity paymentHistoryActivity) {
        this.activity = paymentHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popupWindow = this.activity.filterPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            this.activity.filterPopup.dismiss();
        }
    }
}
