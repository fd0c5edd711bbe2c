/*
 * Gives Gson the LinkedHashMap<String, Object> type for parsing one report row.
 */
package app.scheme;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class MapListTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public MapListTypeToken() {
    }
}
