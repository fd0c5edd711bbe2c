/*
 * DismissCallback whose onComplete does nothing, for callers needing no follow-up.
 */
package app.ui2;

import callbacks.DismissCallback;

public final class EmptyCompletionCallback implements DismissCallback {
    public EmptyCompletionCallback() {
    }

    @Override
    public final void onComplete() {
    }
}
