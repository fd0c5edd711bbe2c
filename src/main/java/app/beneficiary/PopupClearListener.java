/*
 * Clears SmoneyTabActivity's dashboardPopup reference when the popup is dismissed, so the field no
 * longer points at a closed popup.
 */
package app.beneficiary;

import android.widget.PopupWindow;

import com.ixdenia.smoney.SmoneyTabActivity;

public final class PopupClearListener implements PopupWindow.OnDismissListener {
    private final SmoneyTabActivity activity;

    public PopupClearListener(SmoneyTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.dashboardPopup = null;
    }
}
