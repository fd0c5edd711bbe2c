/*
 * Popup dismiss listener whose callback does nothing when the popup closes.
 */
package app.listeners;

import android.widget.PopupWindow;

public final class EmptyDismissListener implements PopupWindow.OnDismissListener {
    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
    }
}
