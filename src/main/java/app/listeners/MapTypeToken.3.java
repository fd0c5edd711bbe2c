package app.listeners;

import java.util.HashMap;

/**
 * Carries HashMap<String, Object> as the type argument of vd.a_2.
 */
class MapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public MapTypeToken() {}
}
