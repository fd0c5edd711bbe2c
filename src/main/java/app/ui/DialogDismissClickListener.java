/*
 * Closes the host fragment's previewPopup on tap; the popup is read at click time, so it must be
 * set by then.
 */
package app.ui;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final DetailDialogFragment dialogHost;

    public DialogDismissClickListener(DetailDialogFragment dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public final void onClick(View view) {
        this.dialogHost.previewPopup.dismiss();
    }
}
