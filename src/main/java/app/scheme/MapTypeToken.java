/*
 * Subclass that lets Gson read JSON objects into insertion-ordered, string-keyed maps.
 */
package app.scheme;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class MapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public MapTypeToken() {}
}
