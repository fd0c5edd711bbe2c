package app.ui2;

import java.util.HashMap;

/**
 * getType() gives HashMap<String, Object> for decoding return_data, and key order is not kept.
 */
class HashMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
