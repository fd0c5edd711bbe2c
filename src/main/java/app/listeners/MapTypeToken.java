/*
 * Gives Gson the LinkedHashMap<String, Object> type so JSON objects parse into ordered maps.
 */
package app.listeners;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class MapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {

}
