/*
 * On click, dismisses the popupWindow held by the given DashboardFragment, which must already
 * exist.
 */
package app.listeners;

import android.view.View;

public final class DismissDialogClickListener9 implements View.OnClickListener {

    public final DashboardFragment dialog;

    public DismissDialogClickListener9(DashboardFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.popupWindow.dismiss();
    }
}
