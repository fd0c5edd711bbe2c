package session;

import java.util.Map;

/**
 * Copies one entry of a stored map into a request map.
 */
public final class MapHelper {

    private MapHelper() {
    }

    /** Puts the entry's value into map under key. */
    public static void putEntryValue(Map.Entry entry, Map map, String key) {
        map.put(key, entry.getValue());
    }
}
