/*
 * Click handler that closes the previewPopup of the DetailDialogFragment it was built with.
 */
package app.ui;

import android.view.View;

/**
 * Dismisses the preview popup when tapped.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final DetailDialogFragment host;

    public DialogDismissListener(DetailDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.previewPopup.dismiss();
    }
}
