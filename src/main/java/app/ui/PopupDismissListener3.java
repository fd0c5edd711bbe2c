package app.ui;

import android.view.View;

/**
 * Closes the BankFragment callback sheet ("later" button). updateSheet must already be assigned when this is clicked.
 */
public final class PopupDismissListener3 implements View.OnClickListener {
    public final BankFragment dialog;

    public PopupDismissListener3(BankFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.updateSheet.dismiss();
    }
}
