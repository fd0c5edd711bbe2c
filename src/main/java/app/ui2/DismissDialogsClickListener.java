/*
 * Closes both dashboard popups and then saves the sale in one click.
 */
package app.ui2;

import android.view.View;

public final class DismissDialogsClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DismissDialogsClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The order is activePopup, then formPopup, then saveSale; an exception is printed and
        // swallowed, so any later step is skipped.
        try {
            fragment.activePopup.dismiss();
            fragment.formPopup.dismiss();
            fragment.saveSale();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
