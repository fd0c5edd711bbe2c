package compression;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image Compressor library (id.zelory compressor, not served by Maven): from(ctx)
 * then copyToCache(file) gives the file's copy in the app's cache folder, without recompressing.
 */
public final class CacheDirProvider {
    public final Context context;

    private CacheDirProvider(Context context) {
        this.context = context;
    }

    public static CacheDirProvider from(Context context) {
        return new CacheDirProvider(context);
    }

    /** Returns the copy, or the file itself when it can't be copied. */
    public File copyToCache(File file) {
        File dir = new File(context.getCacheDir(), "compressor");
        dir.mkdirs();
        File out = new File(dir, file.getName());
        try (InputStream in = new FileInputStream(file); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        }
    }
}
