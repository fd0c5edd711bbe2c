/*
 * Closes the dashboard's active popup and form popup, then saves the ledger; an exception at any
 * step is logged and skips the steps after it.
 */
package app.ui2;

import android.view.View;

public final class DismissPopupListener2 implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DismissPopupListener2(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.activePopup.dismiss();
            fragment.formPopup.dismiss();
            fragment.saveLedger();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
