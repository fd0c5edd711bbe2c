/*
 * Click handler that closes the host BeneficiaryFragment's branchPopup and does nothing when the
 * popup is null or already hidden, so repeated taps have no effect.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Dismisses the branch popup when tapped.
 */
public final class PopupDismissListener implements View.OnClickListener {

    public final BeneficiaryFragment host;

    public PopupDismissListener(BeneficiaryFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        PopupWindow popup = host.branchPopup;
        if (popup != null && popup.isShowing()) {
            host.branchPopup.dismiss();
        }
    }
}
