package app.scheme;

import java.util.LinkedHashMap;

/**
 * Empty subclass, so LinkedHashMap<String, Object> stays in its generic superclass and getType()
 * can read it at runtime despite erasure.
 */
class MapListTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public MapListTypeToken() {
    }
}
