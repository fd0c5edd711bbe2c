package helper;

import android.widget.EditText;

import app.prefs.PrefsStore;

/**
 * Request and form helpers R8 outlined from the package screens.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** Prefills field with the stored value of key, when one is stored. */
    public static void fillFromPrefs(PrefsStore store, String key, EditText field) {
        String value = store.getText(key);
        if (value != null && value.length() > 0) {
            field.setText(value);
        }
    }

    /** Appends value to the url being built and returns the whole url. */
    public static String appendAndBuild(String value, StringBuilder url) {
        url.append(value);
        return url.toString();
    }
}
