/*
 * Closes the name edit dialog on Cancel, reading the fragment's nameDialog through the owning
 * listener at click time.
 */
package app.transactions;

import android.view.View;

public final class EditNameCancelListener implements View.OnClickListener {

    public final EditNameClickListener owner;

    public EditNameCancelListener(EditNameClickListener owner) {
        this.owner = owner;
    }

    @Override
        public final void onClick(View v) {
            owner.fragment.nameDialog.dismiss();
        }    }
