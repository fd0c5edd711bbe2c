/*
 * Dismisses the fragment's confirmPopup without a null check, so confirmPopup must exist before a
 * click arrives.
 */
package app.beneficiary;

import android.view.View;

/**
 * Handles clicks on a dialog dismiss button.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final RemitFragment dialog;

    public DialogDismissClickListener(RemitFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.confirmPopup.dismiss();
    }
}
