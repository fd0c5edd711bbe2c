package app.ui2;

import java.util.HashMap;

/**
 * Supplies the HashMap<String, Object> type used when parsing "return_data".
 */
class HashMapTypeToken extends vd.a_2<HashMap<String, Object>> {
}
