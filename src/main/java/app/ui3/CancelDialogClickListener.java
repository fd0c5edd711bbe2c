/*
 * Dismisses the adapter's confirmPopup; any exception on the way, such as a popup that was never
 * created, is printed and swallowed.
 */
package app.ui3;

import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final BankAccountAdapter dialog;

    public CancelDialogClickListener(BankAccountAdapter bankAccountAdapter) {
        this.dialog = bankAccountAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            dialog.confirmPopup.dismiss();
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }
}
