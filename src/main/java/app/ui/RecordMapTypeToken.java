/*
 * Gives Gson the HashMap<String,Object> type that erasure would otherwise hide from fromJson.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class RecordMapTypeToken extends TypeToken<HashMap<String,Object>> {
    public RecordMapTypeToken() {
    }
}
