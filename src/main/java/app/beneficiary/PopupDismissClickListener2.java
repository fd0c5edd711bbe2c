/*
 * Closes the fragment's branchPopup on click. The checks make a click harmless when the popup is
 * missing or already closed.
 */
package app.beneficiary;

import android.view.View;

public final class PopupDismissClickListener2 implements View.OnClickListener {
    public final BeneficiaryFragment p;

    public PopupDismissClickListener2(BeneficiaryFragment p) {
        this.p = p;
    }

    @Override
    public void onClick(View view) {
        if (p.branchPopup != null && p.branchPopup.isShowing()) {
            p.branchPopup.dismiss();
        }
    }
}
