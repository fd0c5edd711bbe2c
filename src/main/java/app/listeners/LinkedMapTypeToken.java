package app.listeners;

import java.util.LinkedHashMap;

/**
 * Carries LinkedHashMap<String, Object> as the type argument of vd.a_2.
 */
class LinkedMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public LinkedMapTypeToken() {}
}
