/*
 * A dismiss callback whose onDismiss runs no code, for dialogs that need no follow-up action.
 */
package app.ui3;

import app.callbacks.DismissCallback;

public final class NoOpDialogCallback implements DismissCallback {

    @Override
    public void onDismiss() {
        // Do nothing
    }
}
