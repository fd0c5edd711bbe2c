package app.util;

import java.util.HashMap;

/**
 * Shared request step (R8 outlined it into this class): a new request map with two entries.
 */
public final class FieldMaps {

    private FieldMaps() {
    }

    public static HashMap newFieldMapPairs(String key, String value, String key2, String value2) {
        HashMap map = new HashMap();
        map.put(key, value);
        map.put(key2, value2);
        return map;
    }
}
