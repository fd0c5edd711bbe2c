package androidx.recyclerview.widget;

import android.widget.RadioButton;

import java.util.Map;

import app.prefs.PrefsStore;

/**
 * Shared steps of the app (R8 outlined them; same steps as FormSteps).
 */
public final class ParamPutter {

    /**
     * Puts the stored preference value of prefKey into the request map under mapKey.
     */
    public static void putParam(Object prefs, String prefKey, Map map, String mapKey) {
        map.put(mapKey, PrefsStore.getText(prefKey));
    }

    public static void putPref(Object prefs, String prefKey, Map map, String mapKey) {
        map.put(mapKey, PrefsStore.getText(prefKey));
    }

    public static String formatDate(int a, String sep1, int b, String sep2, int c) {
        return new StringBuilder().append(a).append(sep1).append(b).append(sep2).append(c).toString();
    }

    public static boolean matchesText(RadioButton button, String text) {
        return button.getText().toString().equals(text);
    }
}
