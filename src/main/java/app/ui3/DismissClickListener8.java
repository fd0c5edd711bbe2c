/*
 * Dismisses the popup held in BankAccountAdapter's static sharedPopup field when clicked.
 */
package app.ui3;

import android.view.View;

public final class DismissClickListener8 implements View.OnClickListener {

    public DismissClickListener8() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BankAccountAdapter.sharedPopup.dismiss();
    }
}
