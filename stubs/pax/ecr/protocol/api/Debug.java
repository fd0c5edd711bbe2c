package pax.ecr.protocol.api;

import android.util.Log;

/**
 * Stand-in for the PAX ECR protocol library's logger Debug (obfuscated member names), which is not
 * available: a(message) verbose, b(message) error, c(message) info and d(message) debug, written to
 * the Android log.
 */
public class Debug {
    private static final String TAG = "EcrProtocol";

    public static void a(String message) {
        Log.v(TAG, message);
    }

    public static void b(String message) {
        Log.e(TAG, message);
    }

    public static void c(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
