/*
 * Reads a whole file into a byte array, returning an empty array on IOException and closing the
 * stream on every path, including when some other Throwable is rethrown.
 */
package transfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileUtils {
    public static byte[] readFileBytes(String filePath) {
        File file = new File(filePath);
        FileInputStream fis = null;
        byte[] data = null;
        try {
            fis = new FileInputStream(file);
            // The array is sized once from available(), and each read writes from index 0; the
            // loop ends when read returns 0 or -1.
            data = new byte[fis.available()];
            while (fis.read(data) > 0) {
            }
            try {
                fis.close();
            } catch (IOException closeError) {
                CaldeRioLogger.e();
            }
        } catch (IOException e) {
            CaldeRioLogger.e();
            // A failed read yields an empty array, not null, so callers cannot use null to detect
            // it.
            data = new byte[0];
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException closeError) {
                    CaldeRioLogger.e();
                }
            }
        } catch (Throwable t) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException closeError) {
                    CaldeRioLogger.e();
                }
            }
            // After the stream is closed, anything other than IOException passes to the caller
            // unchanged.
            throw t;
        }
        return data;
    }
}
