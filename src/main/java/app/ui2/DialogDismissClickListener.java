/*
 * Closes the DashboardFragment's formPopup when its view is clicked, and does nothing else.
 */
package app.ui2;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DialogDismissClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.formPopup.dismiss();
    }
}
