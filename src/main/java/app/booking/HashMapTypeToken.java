package app.booking;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

/** Carries the generic type of a price list entry for JSON parsing. */
class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    /**
     * Only supplies getType() for parsing each price_list entry in CalculateIntentCallback.
     */
    public HashMapTypeToken() {}
}
