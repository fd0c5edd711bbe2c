/*
 * Closes the fragment's formPopup on click; formPopup must already be set, because it is dismissed
 * with no check.
 */
package app.ui2;

import android.view.View;

public final class CloseSecondaryDialogClickListener implements View.OnClickListener {
    public CloseSecondaryDialogClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;

    @Override
    public final void onClick(View view) {  fragment.formPopup.dismiss();
    }
}
