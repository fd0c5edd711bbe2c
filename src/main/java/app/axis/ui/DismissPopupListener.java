/*
 * Click listener that clears the static pending title and URL in DashboardHelper, then dismisses
 * the activity's popup window if one exists and is showing.
 */
package app.axis.ui;

import android.view.View;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;

import app.prefs.DashboardHelper;

/**
 * Dismisses the currently visible popup window when triggered by a
 * user action.
 *
 * @see android.widget.PopupWindow
 */
public final class DismissPopupListener implements android.view.View.OnClickListener {

    public final AxisServiceProviderActivity activity;

    public DismissPopupListener(AxisServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The reset comes before the early return, so the pending values are cleared even when no
        // popup is visible.
        DashboardHelper.pendingTitle = "";
        DashboardHelper.pendingUrl = "";
        android.widget.PopupWindow popupWindow = activity.popupWindow;
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        activity.popupWindow.dismiss();
    }

}
