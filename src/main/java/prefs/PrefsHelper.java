package prefs;

import app.prefs.PrefsStore;

/**
 * Comparisons of stored settings (PrefsStore) under the names these screens call.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** True when the stored value of key equals value. */
    public static boolean matchesPref(PrefsStore store, String key, String value) {
        return store.getText(key).equals(value);
    }

    public static boolean isPrefEnabled(PrefsStore store, String key, String value) {
        return matchesPref(store, key, value);
    }

    public static boolean matches(PrefsStore store, String key, String value) {
        return matchesPref(store, key, value);
    }

    public static boolean checkValue(PrefsStore store, String key, String value) {
        return matchesPref(store, key, value);
    }

    /**
     * Card terminal frame: R8's outlined trailer call (as helpers.PrefsHelper.writeTrailer): the
     * frame's length field, end + a - b + c, two bytes big-endian at offset (AppHelper.sendMessage
     * passes the checksum's index as end).
     */
    public static void putField(int end, int a, int b, int offset, int c, byte[] frame) {
        com.google.android.gms.internal.cast.TerminalFrameBytes.putShort(offset, end + a - b + c, frame);
    }
}
