package imagepicker;

import pl.aprilapps.easyphotopicker.MediaFile;

/** Stand-in for EasyImage's result callback (EasyImage is served only from JitPack). */
public abstract class EasyImageCallback {
    public abstract void onCanceled();

    public abstract void onMediaFilesPicked(MediaFile[] mediaFiles);

    public abstract void onImagePickerError(Throwable error);
}
