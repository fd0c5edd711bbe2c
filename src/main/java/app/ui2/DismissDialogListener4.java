/*
 * Click handler that dismisses the fragment's formPopup, which must be set when the click arrives.
 */
package app.ui2;

import android.view.View;

public final class DismissDialogListener4 implements View.OnClickListener {
    private final DashboardFragment fragment;

    public DismissDialogListener4(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    public final void onClick(View view) {
        this.fragment.formPopup.dismiss();
    }
}
