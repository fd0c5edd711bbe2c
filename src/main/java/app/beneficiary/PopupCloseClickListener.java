/*
 * Dismisses the confirmPopup of the RemitFragment this listener was built with whenever the
 * listener receives a click.
 */
package app.beneficiary;

import android.view.View;

public final class PopupCloseClickListener implements android.view.View.OnClickListener {
    public final RemitFragment owner;

    public PopupCloseClickListener(RemitFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.confirmPopup.dismiss();
    }
}
