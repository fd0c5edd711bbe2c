package app.ui2;

import java.util.LinkedHashMap;

/**
 * getType() on this subclass gives LinkedHashMap<String, Object> to fromJson, so rows keep the
 * server's key order.
 */
class LinkedHashMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public LinkedHashMapTypeToken() {
    }
}
