package util;

import java.util.HashMap;

/**
 * Small shared steps that start a text or a request map (R8 outlined them out of the screens).
 */
public final class TextBuilders {

    private TextBuilders() {
    }

    /** A new builder holding text, for the caller to append to. */
    public static StringBuilder startWith(String text) {
        return new StringBuilder().append(text);
    }

    /** A new request map holding the two pairs. */
    public static HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
