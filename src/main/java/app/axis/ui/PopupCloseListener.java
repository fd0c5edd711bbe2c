/*
 * Close button listener that clears DashboardHelper's static pending title and URL, then dismisses
 * the activity's popup window when it exists and is showing.
 */
package app.axis.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;

import app.prefs.DashboardHelper;

/**
 * Close button listener; clears pending notification title/URL and
 * dismisses the visible popup window.
 *
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 * @see android.widget.PopupWindow
 */
public final class PopupCloseListener implements android.view.View.OnClickListener {

    public final AxisServiceProviderActivity activity;

    public PopupCloseListener(AxisServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Both values are cleared unconditionally, so they are empty afterwards even if no popup
        // was open.
        DashboardHelper.pendingTitle = "";
        DashboardHelper.pendingUrl = "";
        PopupWindow popupWindow = activity.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }

}
