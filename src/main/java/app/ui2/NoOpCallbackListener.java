/*
 * A DismissCallback whose onDismiss does nothing, for callers that require one.
 */
package app.ui2;

import callbacks.DismissCallback;

public final class NoOpCallbackListener implements DismissCallback {
    @Override
    public final void onDismiss() {
    }
}
