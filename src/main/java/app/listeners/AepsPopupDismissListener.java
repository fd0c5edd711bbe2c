/*
 * Dismiss callback that sets the activity's activePopup to null once the popup closes, so the
 * activity stops holding a popup that is gone.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.ixdenia.AEPSActivity;

public final class AepsPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    public final AEPSActivity activity;

    public AepsPopupDismissListener(AEPSActivity aepsactivity2) {
        activity = aepsactivity2;
    }

    @Override
    public final void onDismiss() {
        activity.activePopup = null;
    }
}
