/*
 * Closes the owning fragment's copyPopup when the view is tapped.
 */
package app.ui;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ProfileFragment owner;

    public DismissDialogClickListener(ProfileFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.copyPopup.dismiss();
    }
}
