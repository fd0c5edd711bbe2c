/*
 * When the dashboard popup is dismissed, stops the dashboard player and forgets the popup; the
 * player must be non-null here, because it is not checked.
 */
package app.matm;

import android.widget.PopupWindow;

import com.ixdenia.matm.MatmActivity;

public final class DismissCleanupListener implements PopupWindow.OnDismissListener {
    public final MatmActivity activity;

    @Override
    public final void onDismiss() {
        MatmActivity activity = this.activity;
        activity.dashboardPlayer.stop();
        activity.dashboardPopup = null;
    }

    public DismissCleanupListener(MatmActivity activity) {
        this.activity = activity;
    }
}
