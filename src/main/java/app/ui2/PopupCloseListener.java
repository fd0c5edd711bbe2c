/*
 * Dismisses both popups of a DashboardFragment and then calls savePayment.
 */
package app.ui2;

import android.view.View;

public final class PopupCloseListener implements View.OnClickListener {
    public final DashboardFragment activity;

    public PopupCloseListener(DashboardFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DashboardFragment host = this.activity;
        // All three steps share one try. An exception in either dismiss skips the later steps,
        // including savePayment, and is only printed.
        try {
            host.activePopup.dismiss();
            host.formPopup.dismiss();
            host.savePayment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
