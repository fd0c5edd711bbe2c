/*
 * Closes the dashboard's active popup when one exists and is showing; otherwise the click does
 * nothing.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissClick implements View.OnClickListener {
    public final DashboardFragment owner;

    public PopupDismissClick(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        PopupWindow window = owner.activePopup;
        if (window != null && window.isShowing()) {
            owner.activePopup.dismiss();
        }
    }
}
