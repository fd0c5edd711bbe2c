package app.listeners;

import android.widget.PopupWindow;

import app.navigation.VideoPlayer;

/**
 * OnDismissListener for the video popup.
 * Releases the player if present and dismisses the popup.
 */
public final class PopupDismissListener5 implements PopupWindow.OnDismissListener {
    public final DashboardFragment dashboard;

    public PopupDismissListener5(DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onDismiss() {
        DashboardFragment frag = dashboard;
        VideoPlayer player = frag.videoPlayer;
        // The player may be null. It is released only when present, and before the popup is
        // dismissed.
        if (player != null) {
            player.release();
        }
        frag.popupWindow.dismiss();
    }
}
