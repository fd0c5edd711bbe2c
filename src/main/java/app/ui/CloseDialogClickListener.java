/*
 * Click listener that dismisses the bottom sheet held by the given MyProfileFragment.
 */
package app.ui;

import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final MyProfileFragment dialog;

    public CloseDialogClickListener(MyProfileFragment profileFragment) {
        this.dialog = profileFragment;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.bottomSheet.dismiss();
    }
}
