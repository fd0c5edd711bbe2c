/*
 * Click handler that dismisses the DashboardFragment's activePopup only when it exists and is
 * showing. A tap with no popup open does nothing.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener2 implements View.OnClickListener {
    public final DashboardFragment fragment;

    public PopupDismissListener2(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment dashboardFragment = this.fragment;
        PopupWindow popupWindow = dashboardFragment.activePopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            dashboardFragment.activePopup.dismiss();
        }
    }
}
