/*
 * Gives Gson the generic map type used to parse each provider object in key order.
 */
package app.spay;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
}
