package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored settings as these screens name them: the same "instantpay" preferences file that
 * PrefsStore reads and writes (the static getter reads the file of the last store built).
 * Missing keys read as "".
 */
public final class SessionStore {

    public static SharedPreferences prefs;

    public SessionStore(Context context) {
        // Mode 0 is MODE_PRIVATE.
        prefs = context.getSharedPreferences("instantpay", 0);
    }

    /** commit() writes synchronously on the calling thread. */
    public final void putText(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public static String getText(String key) {
        return prefs.getString(key, "");
    }
}
