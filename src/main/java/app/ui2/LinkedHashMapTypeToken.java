/*
 * Carries the generic type LinkedHashMap<String, Object> so Gson keeps JSON key order.
 */
package app.ui2;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedHashMapTypeToken() {
    }
}
