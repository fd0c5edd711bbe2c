package app.listeners;

import java.util.HashMap;

/**
 * Captures HashMap<String, Object> in its generic superclass for the getType() call in
 * ServiceProviderCallback3.
 */
class HashMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public HashMapTypeToken() {}
}
