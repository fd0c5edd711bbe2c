/*
 * Click handler that dismisses activePopup, then formPopup, then calls refreshList() on
 * DashboardFragment. Any exception, such as from a null popup, is printed and skips the remaining
 * steps, so refreshList() runs only if both dismisses succeed.
 */
package app.ui2;

import android.view.View;

public final class ResetAndDismissListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public ResetAndDismissListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment dashboardFragment = this.fragment;
        try {
            dashboardFragment.activePopup.dismiss();
            dashboardFragment.formPopup.dismiss();
            dashboardFragment.refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
