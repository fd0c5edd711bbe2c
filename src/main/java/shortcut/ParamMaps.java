package shortcut;

import java.util.HashMap;

import app.prefs.PrefsStore;

/** Request map building: a map of two pairs, and a saved value appended to a text. */
public final class ParamMaps {

    private ParamMaps() {
    }

    public static HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static void appendValue(PrefsStore prefs, String key, StringBuilder builder) {
        builder.append(PrefsStore.getText(key));
    }
}
