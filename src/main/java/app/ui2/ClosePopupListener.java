/*
 * Click handler that closes the popup held by an AddCustomerFragment. The null and isShowing
 * checks make a click harmless when no popup exists or it is already closed.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

public final class ClosePopupListener implements View.OnClickListener {
    private final AddCustomerFragment popupOwner;

    public ClosePopupListener(AddCustomerFragment addCustomerFragment) {
        this.popupOwner = addCustomerFragment;
    }

    public final void onClick(View view) {
        AddCustomerFragment dashboardFragment = this.popupOwner;
        PopupWindow popupWindow = dashboardFragment.popup;
        if (popupWindow != null && popupWindow.isShowing()) {
            dashboardFragment.popup.dismiss();
        }
    }
}
