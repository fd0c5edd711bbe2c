package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored settings as these screens name them: the same "instantpay" preferences file that
 * app.prefs.PrefsStore reads (the static getter reads the file of the last store built, and throws
 * NullPointerException until one has been). One shared instance also holds the title of the
 * screen being opened.
 */
public final class SessionStore {

    public static SharedPreferences prefs;

    public static SessionStore instance;

    public String title;

    public SessionStore() {
    }

    public SessionStore(Context context) {
        // Mode 0 is MODE_PRIVATE.
        prefs = context.getSharedPreferences("instantpay", 0);
    }

    public static SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    /** Missing keys read as "". */
    public static String getText(String key) {
        return prefs.getString(key, "");
    }

    public final void putText(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
