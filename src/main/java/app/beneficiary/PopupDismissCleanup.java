/*
 * When the popup is dismissed, releases the activity's videoPlayer and then clears the
 * dashboardPopup reference.
 */
package app.beneficiary;

import android.widget.PopupWindow;

import com.ixdenia.smoney.SmoneyTabActivity;

public final class PopupDismissCleanup implements PopupWindow.OnDismissListener {
    private final SmoneyTabActivity activity;

    public PopupDismissCleanup(SmoneyTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.videoPlayer.release();
        activity.dashboardPopup = null;
    }
}
