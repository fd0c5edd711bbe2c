/*
 * Closes the fragment's rechargePopup on click. The checks make a click harmless when it is
 * missing or already closed.
 */
package app.beneficiary;

import android.view.View;

public final class PopupHideClickListener implements View.OnClickListener {
    public final BeneficiaryFragment p;

    public PopupHideClickListener(BeneficiaryFragment p) {
        this.p = p;
    }

    @Override
    public void onClick(View view) {
        if (p.rechargePopup != null && p.rechargePopup.isShowing()) {
            p.rechargePopup.dismiss();
        }
    }
}
