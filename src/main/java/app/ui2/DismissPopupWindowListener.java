/*
 * Closes the dashboard fragment's active popup only when it exists and is showing, so a click with
 * no popup or a hidden one does nothing.
 */
package app.ui2;

import android.view.View;

public final class DismissPopupWindowListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DismissPopupWindowListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activePopup != null && fragment.activePopup.isShowing()) {
            fragment.activePopup.dismiss();
        }
    }
}
