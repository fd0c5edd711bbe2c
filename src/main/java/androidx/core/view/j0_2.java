package androidx.core.view;

import java.io.IOException;

/**
 * R8's outlined helpers gathered under this name. S(message, cause) builds the IOException that
 * SerializationUtil throws when an object cannot be written or read back.
 */
public final class j0_2 {

    private j0_2() {
    }

    public static IOException S(String message, Exception cause) {
        return new IOException(message, cause);
    }
}
