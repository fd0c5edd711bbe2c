package app.booking;

import java.util.HashMap;

/** Carries the generic type of a price list entry for JSON parsing. */
class HashMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    /**
     * Only supplies getType() for parsing each price_list entry in CalculateIntentCallback.
     */
    public HashMapTypeToken() {}
}
