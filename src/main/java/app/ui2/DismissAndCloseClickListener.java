/*
 * Closes formPopup and then activePopup, then calls saveBusiness; if any step throws, the later
 * steps are skipped and the error is only printed.
 */
package app.ui2;

import android.view.View;

public final class DismissAndCloseClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public DismissAndCloseClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DashboardFragment f = fragment;
        try {
            f.formPopup.dismiss();
            f.activePopup.dismiss();
            f.saveBusiness();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
