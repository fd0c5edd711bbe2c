/*
 * Clears the activity's popupWindow reference whenever the popup is dismissed, whatever closed it,
 * and leaves the player untouched.
 */
package app.payment.ui;

import android.widget.PopupWindow;

import com.ixdenia.upipayment.UPITabActivity;

/**
 * On-dismiss listener that clears the popup reference.
 */
public final class PopupDismissClearListener implements PopupWindow.OnDismissListener {
    public final UPITabActivity activity;

    public PopupDismissClearListener(UPITabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.popupWindow = null;
    }
}
