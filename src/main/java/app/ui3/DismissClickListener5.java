/*
 * Click listener that closes the confirmPopup held by the given BankAccountAdapter when its view
 * is tapped.
 */
package app.ui3;

import android.view.View;

public final class DismissClickListener5 implements View.OnClickListener {
    public final BankAccountAdapter amountDialog;

    public DismissClickListener5(BankAccountAdapter amountDialog) {
        this.amountDialog = amountDialog;
    }

    @Override
    public final void onClick(View view) {
        this.amountDialog.confirmPopup.dismiss();
    }
}
