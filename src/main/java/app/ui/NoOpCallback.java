/*
 * Supplies an empty dismiss callback, so dismissing adds nothing extra.
 */
package app.ui;

import callbacks.DismissCallback;

public final class NoOpCallback implements DismissCallback {
    @Override
    public final void onDismiss() {}
}
