/*
 * A dismiss callback whose onDismiss does nothing when closed.
 */
package app.loans.ui;

import callbacks.DismissCallback;

public final class NoOpDialogListener implements DismissCallback {
    @Override
    public void onDismiss() {
    }
}
