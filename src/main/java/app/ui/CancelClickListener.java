package app.ui;

import android.content.DialogInterface;

/**
 * Shared negative-button handler that only cancels the dialog it belongs to.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
