/*
 * Gives Gson the generic HashMap<String, Object> type needed to parse the "data" object.
 */
package app.ui2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class DataMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public DataMapTypeToken() {}
}
