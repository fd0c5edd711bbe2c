/*
 * Runs when the money-transfer popup closes. It tells the activity's popup helper first, then
 * clears activePopup so the activity no longer refers to the dismissed window.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.ixdenia.MoneytransferActivity;

public final class MoneytransferDismissListener2 implements PopupWindow.OnDismissListener {
    public final MoneytransferActivity activity;

    public MoneytransferDismissListener2(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        MoneytransferActivity activity = this.activity;
        activity.popupHelper.onPopupDismissed();
        activity.activePopup = null;
    }
}
