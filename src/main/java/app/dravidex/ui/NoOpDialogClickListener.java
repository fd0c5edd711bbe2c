/*
 * Dialog button listener whose onClick takes no action, for a dialog that requires a listener
 * object.
 */
package app.dravidex.ui;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
