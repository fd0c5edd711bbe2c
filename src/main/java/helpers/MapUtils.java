package helpers;

import java.util.HashMap;

/** Builds a request map from key, value pairs. */
public final class MapUtils {

    private MapUtils() {
    }

    public static HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
