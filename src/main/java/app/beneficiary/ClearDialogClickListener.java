package app.beneficiary;

import android.view.View;

/**
 * Closes the fragment's eKYC popup and clears the reference, so RemitFragment must create a new
 * popup before one is shown again.
 */
public final class ClearDialogClickListener implements View.OnClickListener {
    public final RemitFragment owner;

    public ClearDialogClickListener(RemitFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView) {
        owner.ekycDialogPopup.dismiss();
        owner.ekycDialogPopup = null;
    }
}
