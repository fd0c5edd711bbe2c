package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored settings as these screens name them: the same "instantpay" preferences file that
 * app.prefs.PrefsStore reads and writes. Missing keys read as "".
 */
public final class SessionStore {

    public final SharedPreferences prefs;

    public SessionStore(Context context) {
        // Mode 0 is MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("instantpay", 0);
    }

    /** commit() writes synchronously on the calling thread. */
    public void putText(String key, String value) {
        this.prefs.edit().putString(key, value).commit();
    }

    /** The same write under the name SignUpCallback2 uses. */
    public void putString(String key, String value) {
        putText(key, value);
    }

    public String getText(String key) {
        return this.prefs.getString(key, "");
    }
}
