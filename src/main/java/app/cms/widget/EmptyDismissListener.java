/*
 * Popup dismiss listener that does nothing when the popup closes.
 */
package app.cms.widget;

import android.widget.PopupWindow;

public final class EmptyDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public final void onDismiss() {}
}
