/*
 * Closes the beneficiary fragment's confirmPopup on a click, but only when it exists and is
 * showing; the field is read at click time, so a popup created later is handled too.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final BeneficiaryFragment sheet;

    public PopupDismissClickListener(BeneficiaryFragment beneficiaryFragment) {
        this.sheet = beneficiaryFragment;
    }

    @Override
    public final void onClick(View v) {
        BeneficiaryFragment fragment = this.sheet;
        PopupWindow popup = fragment.confirmPopup;
        if (popup != null && popup.isShowing()) {
            fragment.confirmPopup.dismiss();
        }
    }
}
