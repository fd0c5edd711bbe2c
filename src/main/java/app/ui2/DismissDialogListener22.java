/*
 * Closes the dashboard fragment's formPopup on click; formPopup must be non-null, since it is
 * dismissed without a check.
 */
package app.ui2;

import android.view.View;

public final class DismissDialogListener22 implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DismissDialogListener22(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.formPopup.dismiss();
    }
}
