/*
 * Closes the popup window held by the given BankFragment when the view is clicked.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final BankFragment dialog;

    public DismissClickListener(BankFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.popupWindow.dismiss();
    }
}
