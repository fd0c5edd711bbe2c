package maps;

import java.util.Map;

/**
 * Copies one entry of a stored map into a request map.
 */
public final class MapEntryHelper {

    private MapEntryHelper() {
    }

    /** Puts the entry's value into map under key. */
    public static void putEntry(Map.Entry entry, Map map, String key) {
        map.put(key, entry.getValue());
    }
}
