/*
 * Dismisses the DashboardFragment's formPopup on click, and it touches no other state of that
 * fragment.
 */
package app.ui2;

import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public CancelDialogClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.formPopup.dismiss();
    }
}
