package util;

import android.widget.TextView;

import app.prefs.PrefsStore;

/**
 * Small shared step on views (R8 outlined it out of the screens).
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Shows the stored value of key in view. */
    public static void showPrefValue(PrefsStore store, String key, TextView view) {
        view.setText(store.getText(key));
    }
}
