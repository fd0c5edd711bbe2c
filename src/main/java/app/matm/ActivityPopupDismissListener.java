/*
 * When the dashboard popup closes by any means, clears the activity's reference to it so the
 * activity no longer holds a closed popup.
 */
package app.matm;

import android.widget.PopupWindow;

import com.ixdenia.matm.MatmActivity;

public final class ActivityPopupDismissListener implements PopupWindow.OnDismissListener {
    public final MatmActivity activity;

    @Override
    public final void onDismiss() {
        this.activity.dashboardPopup = null;
    }

    public ActivityPopupDismissListener(MatmActivity activity) {
        this.activity = activity;
    }
}
