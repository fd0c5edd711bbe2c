package app.axis.ui;

import java.util.LinkedHashMap;

/**
 * Empty subclass, so its LinkedHashMap<String, Object> type argument stays readable at runtime.
 */
class LinkedHashMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public LinkedHashMapTypeToken() {
    }
}
