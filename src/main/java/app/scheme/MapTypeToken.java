package app.scheme;

import java.util.LinkedHashMap;

/**
 * Supplies the LinkedHashMap<String, Object> type that the row parser gets through getType().
 */
class MapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public MapTypeToken() {}
}
