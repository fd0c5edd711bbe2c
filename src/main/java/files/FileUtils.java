package files;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns a picked or cropped image's Uri into a File the upload code can send. */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * A file: Uri gives its own file. Any other Uri (content:) is copied into the cache folder
     * under its last path segment. Null when it cannot be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        String name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "picked";
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    public static File getFile(Context context, Uri uri) {
        return getFileFromUri(context, uri);
    }

    public static File fromUri(Context context, Uri uri) {
        return getFileFromUri(context, uri);
    }
}
