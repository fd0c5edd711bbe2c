/*
 * Closes the fragment's active popup on click, and does nothing if there is none or it is not
 * showing.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {
    public final DashboardFragment activity;

    public PopupDismissListener(DashboardFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DashboardFragment host = this.activity;
        PopupWindow window = host.activePopup;
        // Checking isShowing first makes a click after the popup has closed a no-op.
        if (window != null && window.isShowing()) {
            host.activePopup.dismiss();
        }
    }
}
