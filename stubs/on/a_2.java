package on;

import pl.aprilapps.easyphotopicker.MediaFile;

/**
 * Stand-in for EasyImage's DefaultCallback (obfuscated as on.a_2; EasyImage is served only from
 * JitPack): b = onMediaFilesPicked, a = onCanceled, c = onImagePickerError.
 */
public abstract class a_2 extends imagepicker.EasyImageCallback {
    public abstract void b(MediaFile[] files);

    public abstract void a();

    public abstract void c(Throwable error);

    @Override
    public void onCanceled() {
        a();
    }

    @Override
    public void onMediaFilesPicked(MediaFile[] files) {
        b(files);
    }

    @Override
    public void onImagePickerError(Throwable error) {
        c(error);
    }
}
