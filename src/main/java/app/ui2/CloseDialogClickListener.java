/*
 * Closes the DashboardFragment's formPopup when the attached view is clicked. It reads only that
 * one fragment field.
 */
package app.ui2;

import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public CloseDialogClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.formPopup.dismiss();
    }
}
