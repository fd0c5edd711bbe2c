package app.beneficiary;

import android.view.View;

/**
 * Dismisses the fragment's eKYC popup but keeps the reference, unlike ClearDialogClickListener, so
 * the same dialog can be shown again.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final RemitFragment owner;

    public DismissDialogListener(RemitFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView)  {
        owner.ekycDialogPopup.dismiss();
    }
}
