package app.listeners;

import java.util.HashMap;

/**
 * getType() on this class supplies the HashMap<String, Object> target type for parsing "notes".
 */
class MapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public MapTypeToken() {
    }
}
