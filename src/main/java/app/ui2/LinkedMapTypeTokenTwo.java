package app.ui2;

import java.util.LinkedHashMap;

/**
 * Subclass that fixes LinkedHashMap<String, Object>, which keeps key order, as the type argument
 * readable at runtime.
 */
class LinkedMapTypeTokenTwo extends vd.a_2<LinkedHashMap<String, Object>> {
    public LinkedMapTypeTokenTwo() {
    }
}
