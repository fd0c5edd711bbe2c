/*
 * Closes the dashboard's active popup on tap; the null and isShowing checks make the tap do
 * nothing when no popup is open.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

public final class WindowCloseListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public WindowCloseListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View v) {
        DashboardFragment dashboardFragment = this.fragment;
        PopupWindow popupWindow = dashboardFragment.activePopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            dashboardFragment.activePopup.dismiss();
        }
    }
}
