package androidx.lifecycle;

import android.widget.EditText;

import java.util.Map;

/**
 * Shared step of the app (R8 outlined it into this class).
 */
public final class b0_2 {

    /**
     * Puts the text of the field into the request map under key.
     */
    public static void e(EditText field, Map map, String key) {
        map.put(key, field.getText().toString());
    }
}
