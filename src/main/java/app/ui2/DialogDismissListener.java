/*
 * Click handler that dismisses the DashboardFragment's formPopup and nothing else; formPopup must
 * be non-null when tapped.
 */
package app.ui2;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DialogDismissListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.formPopup.dismiss();
    }
}
