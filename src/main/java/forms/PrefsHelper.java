package forms;

import android.widget.TextView;

import java.util.HashMap;

import app.prefs.PrefsStore;

/**
 * Moves values between stored settings (PrefsStore), form fields and request maps.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** Shows the stored value of key in the field. */
    public static void bindPref(PrefsStore store, String key, TextView view) {
        view.setText(store.getText(key));
    }

    /** Stores the field's text under key. */
    public static void savePref(TextView view, PrefsStore store, String key) {
        store.putText(key, view.getText().toString());
    }

    /** Puts the field's text under key, then value2 under key2. */
    public static void putFieldWithExtra(TextView view, HashMap map, String key, String key2, String value2) {
        helpers.PrefsHelper.putTextWithExtra(view, map, key, key2, value2);
    }
}
