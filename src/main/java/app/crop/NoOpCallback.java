/*
 * Completion callback with an empty onComplete, which CropFragment passes to image load tasks so
 * that nothing follows a load.
 */
package app.crop;

import callbacks.SimpleCallback;

public final class NoOpCallback implements SimpleCallback {
    @Override
    public final void onComplete() {
    }
}
