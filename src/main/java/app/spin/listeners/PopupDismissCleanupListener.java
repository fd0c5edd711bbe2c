package app.spin.listeners;

import android.widget.PopupWindow;

import com.ixdenia.spin.Spin2winNewActivity;

/**
 * PopupWindow dismiss listener — stops the dash video player and clears popup reference.
 */
public final class PopupDismissCleanupListener implements PopupWindow.OnDismissListener {
    public final Spin2winNewActivity activity;

    public PopupDismissCleanupListener(Spin2winNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Unlike ClosePopupListener there is no null check: dashVideoPlayer must exist whenever
        // this popup is dismissed.
        this.activity.dashVideoPlayer.release();
        this.activity.videoPopup = null;
    }
}
