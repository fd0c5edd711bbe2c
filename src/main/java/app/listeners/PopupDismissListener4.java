/*
 * When the AEPSActivity popup closes, this tells the activity's popupHelper to dismiss and drops
 * the activity's popup reference, so the activity no longer holds the closed window.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.ixdenia.AEPSActivity;

public final class PopupDismissListener4 implements PopupWindow.OnDismissListener {
    public final AEPSActivity activity;

    public PopupDismissListener4(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        AEPSActivity activity = this.activity;
        activity.popupHelper.dismissPopup();
        activity.popup = null;
    }
}
