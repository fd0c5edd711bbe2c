/*
 * Gson type token for a JSON object parsed into an insertion-ordered, string-keyed map.
 */
package app.loans.ui;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class DataMapType extends TypeToken<LinkedHashMap<String, Object>> {
    public DataMapType() {}
}
