/*
 * Click handler that dismisses whatever dialog the owner's dialog field holds at the moment of the
 * click.
 */
package app.ui;

import android.view.View;

public final class DismissDialogClickListener2 implements View.OnClickListener {

    public final BankDetailsFragment owner;

    public DismissDialogClickListener2(BankDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.dialog.dismiss();
    }
}
