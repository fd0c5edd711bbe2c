package androidx.emoji2.text.flatbuffer;

import android.widget.EditText;

import java.util.Map;

import app.prefs.PrefsStore;

/**
 * Shared steps of the app (R8 outlined them; same steps as RequestParamSteps).
 */
public final class FormFieldPutter {

    /**
     * Puts the stored preference value of prefKey under mapKey, then key2 = value2.
     */
    public static void putFieldWithValue(Object prefs, String prefKey, Map map, String mapKey, String key2, String value2) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        map.put(key2, value2);
    }

    public static void putPrefAndValue(Object prefs, String prefKey, Map map, String mapKey, String key2, String value2) {
        putFieldWithValue(prefs, prefKey, map, mapKey, key2, value2);
    }

    public static void putPrefField(Object prefs, String prefKey, Map map, String mapKey, String key2, String value2) {
        putFieldWithValue(prefs, prefKey, map, mapKey, key2, value2);
    }

    /**
     * Puts the text of the field into the request map under key.
     */
    public static void putFieldText(EditText field, Map map, String key) {
        map.put(key, field.getText().toString());
    }

    public static void putText(EditText field, Map map, String key) {
        map.put(key, field.getText().toString());
    }

    public static void putField(EditText field, Map map, String key) {
        map.put(key, field.getText().toString());
    }

    public static StringBuilder newDateBuilder(int a, String sep1, int b, String sep2) {
        return new StringBuilder().append(a).append(sep1).append(b).append(sep2);
    }
}
