/*
 * Closes the mobile edit dialog when Cancel is tapped, reading the fragment's mobileDialog through
 * the owning listener at click time.
 */
package app.transactions;

import android.view.View;

public final class EditMobileCancelListener implements View.OnClickListener {

    public final EditMobileClickListener owner;

    public EditMobileCancelListener(EditMobileClickListener owner) {
        this.owner = owner;
    }

    @Override
            public final void onClick(View v) {
            owner.fragment.mobileDialog.dismiss();
        }
    }
