/*
 * Clears the activity's videoPopup field when the popup window reports a dismiss, so the activity
 * no longer holds the closed window.
 */
package app.spin.listeners;

import android.widget.PopupWindow;

import com.ixdenia.spin.Spin2winNewActivity;

/**
 * PopupWindow dismiss listener — clears videoPopup reference on dismiss.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Spin2winNewActivity activity;

    public PopupDismissListener(Spin2winNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.videoPopup = null;
    }
}
