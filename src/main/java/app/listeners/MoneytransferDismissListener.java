/*
 * Clears the money transfer activity's popupWindow reference when that popup is dismissed, so
 * later code finds it null.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.ixdenia.MoneytransferActivity;

public final class MoneytransferDismissListener implements PopupWindow.OnDismissListener {
    public final MoneytransferActivity activity;

    public MoneytransferDismissListener(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.popupWindow = null;
    }
}
