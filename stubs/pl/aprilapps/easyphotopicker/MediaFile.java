package pl.aprilapps.easyphotopicker;

import android.net.Uri;

import java.io.File;

/** Stand-in for EasyImage's MediaFile (EasyImage is served only from JitPack): a picked file. */
public class MediaFile {
    public final Uri uri;
    public final File file;

    public MediaFile(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
