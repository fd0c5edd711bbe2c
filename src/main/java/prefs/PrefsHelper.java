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
     * Card terminal frame: the value of the trailer field after a message text, one byte at
     * offset (AppHelper.sendMessage writes the field's tag before it and ETX after it). The other
     * numbers are constants of R8's outlined call and change nothing in the frame.
     */
    public static void putField(int offset, int value, int width, int step, int count, byte[] frame) {
        frame[offset] = (byte) value;
    }
}
