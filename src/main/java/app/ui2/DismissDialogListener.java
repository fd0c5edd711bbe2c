/*
 * Closes the dashboard's active popup and form popup, then saves the purchase. All three steps sit
 * in one try block. If activePopup is null or a dismiss fails, the form popup stays open and
 * savePurchase is skipped, with only a stack trace printed.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissDialogListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DismissDialogListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DashboardFragment fragment = this.fragment;
        try {
            PopupWindow popupWindow = fragment.activePopup;
            popupWindow.dismiss();
            fragment.formPopup.dismiss();
            fragment.savePurchase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
