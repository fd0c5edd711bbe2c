/*
 * Dismiss listener that sets the AEPS screen's popupWindow field to null once the popup closes, so
 * a null field means no popup is open.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.ixdenia.AEPSActivity;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {

    public final AEPSActivity activity;

    public PopupDismissListener2(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.popupWindow = null;
    }
}
