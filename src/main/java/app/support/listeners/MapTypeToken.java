package app.support.listeners;

import app.reflect.TypeToken;

import java.util.LinkedHashMap;

/** Captures the generic map type used when parsing a pincode entry. */
class MapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    /**
     * An instance gives fromJson the LinkedHashMap type, which keeps the parsed fields in order.
     */
    public MapTypeToken() {}
}
