/*
 * Dismisses the popup held in BankAccountAdapter's static sharedPopup field when the view is
 * clicked.
 */
package app.ui3;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        BankAccountAdapter.sharedPopup.dismiss();
    }
}
