/*
 * EasyImage result handler that only logs: each picked file's path goes to the debug log, errors
 * print their stack trace, and cancellation does nothing.
 */
package app.ui;

import android.util.Log;

import imagepicker.EasyImageCallback;

import pl.aprilapps.easyphotopicker.MediaFile;

public final class ImagePickCallback extends EasyImageCallback {

    @Override
    public final void onCanceled() {
    }

    @Override
    public final void onMediaFilesPicked(MediaFile[] imageFiles) {
        // An empty array logs nothing.
        for (MediaFile file : imageFiles) {
            Log.d("EasyImage", "Image file returned: " + file.getFile().toString());
        }
    }

    @Override
    public final void onImagePickerError(Throwable error) {
        error.printStackTrace();
    }
}
