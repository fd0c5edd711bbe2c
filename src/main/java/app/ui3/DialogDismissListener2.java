package app.ui3;

import android.view.View;

/**
 * Click listener that dismisses the confirmation popup of an {@link BankAccountAdapter}.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    /**
     * The click closes this dialog's confirmPopup, which must already exist when the button is
     * pressed.
     */
    public final BankAccountAdapter dialog;

    public DialogDismissListener2(BankAccountAdapter dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        // Dismiss the popup window when the button is clicked
        dialog.confirmPopup.dismiss();
    }
}
