/*
 * Closes the fragment's pinSheet when the attached view is tapped; pinSheet must be set before the
 * first tap, or the call throws.
 */
package app.listeners;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DismissClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.pinSheet.dismiss();
    }
}
