package app.listeners;

import java.util.HashMap;

import app.reflect.TypeToken;

/**
 * Subclassing records HashMap<String, Object> as a runtime type that fromJson can target despite
 * erasure.
 */
class MapTypeToken extends TypeToken<HashMap<String, Object>> {
    public MapTypeToken() { }
}
