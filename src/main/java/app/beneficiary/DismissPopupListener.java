/*
 * Closes the fragment's recharge popup on click. The null and isShowing checks make a tap harmless
 * when no popup exists or it is already closed.
 */
package app.beneficiary;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissPopupListener implements View.OnClickListener {
    public final BeneficiaryFragment fragment;

    public DismissPopupListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BeneficiaryFragment fragment23 = this.fragment;
        if (fragment23.rechargePopup != null && fragment23.rechargePopup.isShowing()) {
            this.fragment.rechargePopup.dismiss();
        }
    }
}
