package app.beneficiary;

import android.view.View;

public final class ClearDialogClickListener implements View.OnClickListener {
    public final BeneficiaryFragment2 owner;

    public ClearDialogClickListener(BeneficiaryFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView) {
        owner.ekycDialogPopup.dismiss();
        owner.ekycDialogPopup = null;
    }
}
