package androidx.lifecycle;

import android.widget.EditText;

import java.util.Map;

/**
 * Shared step of the app (R8 outlined it into this class, obfuscated as b0_2).
 */
public final class FieldTextPutter {

    /**
     * Puts the text of the field into the request map under key.
     */
    public static void putFieldText(EditText field, Map map, String key) {
        map.put(key, field.getText().toString());
    }
}
