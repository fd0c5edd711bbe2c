/*
 * Gson type token for an insertion-ordered map, used for data rows.
 */
package solbera;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class DataTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public DataTypeToken() {}
}
