/*
 * Closes the DashboardFragment's formPopup when clicked and holds no other state.
 */
package app.ui2;

import android.view.View;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public PopupDismissClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.formPopup.dismiss();
    }
}
