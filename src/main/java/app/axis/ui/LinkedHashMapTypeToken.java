/*
 * Captures LinkedHashMap<String, Object> as a runtime type for Gson deserialisation.
 */
package app.axis.ui;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedHashMapTypeToken() {
    }
}
