/*
 * Dismisses the fragment's bottomSheetDialogAlt with no null check, so that sheet must exist
 * before any click.
 */
package app.beneficiary;

import android.view.View;

/**
 * Handles clicks on a dialog dismiss button.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final RemitFragment dialog;

    public DismissClickListener(RemitFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.bottomSheetDialogAlt.dismiss();
    }
}
