package app.listeners;

import java.util.LinkedHashMap;

/**
 * Carries LinkedHashMap<String, Object> as the type argument of vd.a_2.
 */
class OrderedMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public OrderedMapTypeToken() {}
}
