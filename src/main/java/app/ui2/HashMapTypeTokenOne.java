package app.ui2;

import java.util.HashMap;

/**
 * Subclass that fixes HashMap<String, Object> as the type argument, keeping it readable at
 * runtime.
 */
class HashMapTypeTokenOne extends vd.a_2<HashMap<String, Object>> {
    public HashMapTypeTokenOne() {
    }
}
