/*
 * Gson type token for parsing one JSON object into an ordered LinkedHashMap.
 */
package app.listeners;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class DayCollectionTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public DayCollectionTypeToken() {}
}
