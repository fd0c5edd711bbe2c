/*
 * Dismiss callback whose onDismiss runs no code when invoked.
 */
package app.listeners;

import app.callbacks.DismissCallback;

public final class EmptyCallback implements DismissCallback {
    @Override
    public final void onDismiss() {
    }
}
