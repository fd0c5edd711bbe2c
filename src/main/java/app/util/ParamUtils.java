package app.util;

import java.util.HashMap;

import com.ixdenia.Views.Edittext_ipay;

/**
 * Small steps that fill a request map from the form.
 */
public final class ParamUtils {

    private ParamUtils() {
    }

    /** Puts the field's text under key, then value under key2. */
    public static void putTextAndValue(Edittext_ipay input, HashMap map, String key, String key2, String value) {
        map.put(key, input.getText().toString());
        map.put(key2, value);
    }
}
