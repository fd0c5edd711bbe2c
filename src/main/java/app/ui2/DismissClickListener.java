/*
 * Closes the dashboard fragment's form popup when the attached view is clicked.
 */
package app.ui2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DismissClickListener(DashboardFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.formPopup.dismiss();
    }

}
