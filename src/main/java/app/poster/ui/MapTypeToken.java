package app.poster.ui;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Carries LinkedHashMap<String, Object> as its type argument. The callback passes its getType() to
 * Gson so rows keep their key order.
 */
class MapTypeToken extends a_2<LinkedHashMap<String, Object>> {
    public MapTypeToken() {}
}
