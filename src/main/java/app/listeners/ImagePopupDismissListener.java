package app.listeners;

import android.widget.PopupWindow;

/**
 * Dismiss of the dashboard image popup. Unlike the video popup there is no player to release, so
 * nothing more is done.
 */
public final class ImagePopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
    }
}
