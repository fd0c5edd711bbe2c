package app.beneficiary;

import android.widget.PopupWindow;

/**
 * Dismiss listener that changes nothing when the popup window closes.
 */
public final class PopupDismissNoOpListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        // Intentionally empty - no action needed on dismiss
    }
}
