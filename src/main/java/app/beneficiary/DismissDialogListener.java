package app.beneficiary;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final BeneficiaryFragment2 owner;

    public DismissDialogListener(BeneficiaryFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView)  {
        owner.ekycDialogPopup.dismiss();
    }
}
