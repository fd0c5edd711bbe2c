/*
 * Gson type token for a LinkedHashMap, so parsed keys keep their JSON order.
 */
package app.ui2;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class MapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
}
