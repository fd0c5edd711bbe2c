/*
 * DismissCallback whose onDismiss does nothing when it is called.
 */
package app.ui2;

import callbacks.DismissCallback;

public final class NoOpCallback implements DismissCallback {
    @Override public void onDismiss() {

    }
}
