package app.listeners;

import java.util.LinkedHashMap;

/**
 * Its generic parameter LinkedHashMap<String, Object> is kept in the class signature, so
 * reflection can read it despite erasure.
 */
class DayCollectionTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public DayCollectionTypeToken() {}
}
