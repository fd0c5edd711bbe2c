/*
 * Closes the fragment's activePopup on click when it is set and showing; when no popup is open,
 * the click has no effect.
 */
package app.ui2;

import android.view.View;

public final class DismissWindowClickListener implements View.OnClickListener {
    public DismissWindowClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;

    @Override
    public final void onClick(View view) {

        if (fragment.activePopup != null && fragment.activePopup.isShowing()) {
            fragment.activePopup.dismiss();
        }
    }
}
