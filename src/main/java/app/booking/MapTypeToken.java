package app.booking;

import java.util.HashMap;

import reflect.TypeToken;

// Type token for reading one package entry as a map.
class MapTypeToken extends TypeToken<HashMap<String, Object>> {
    /**
     * Subclassing keeps the generic map type available at runtime.
     */
    public MapTypeToken() {}
}
