/*
 * Closes BankAccountAdapter's static sharedPopup, so it needs no adapter reference and acts on one
 * popup shared by all instances.
 */
package app.ui3;

import android.view.View;

public final class DismissDialogClickListener3 implements View.OnClickListener {
    public DismissDialogClickListener3() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BankAccountAdapter.sharedPopup.dismiss();
    }
}
