package app.spay;

import java.util.LinkedHashMap;

/**
 * Its getType() supplies the LinkedHashMap<String, Object> type used to parse each provider
 * object.
 */
class LinkedHashMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
}
