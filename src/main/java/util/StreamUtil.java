package util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream copying for the image pickers.
 */
public final class StreamUtil {

    private StreamUtil() {
    }

    /** Copies everything from in to out; with close set, both streams are closed afterwards. */
    public static void copyStream(InputStream in, OutputStream out, boolean close) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            if (close) {
                in.close();
                out.close();
            }
        }
    }
}
