package app.listeners;

import java.util.HashMap;

/**
 * Its getType() is the target type when each "bdata" entry is parsed into a HashMap<String,
 * Object>.
 */
class HashMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
