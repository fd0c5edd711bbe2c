/*
 * Click listener that only closes the DashboardFragment's formPopup, keeping no state of its own.
 */
package app.ui2;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DialogCloseClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.formPopup.dismiss();
    }
}
