/*
 * Supplies Gson with the full LinkedHashMap<String, Object> type, which generic erasure would
 * otherwise lose.
 */
package app.poster.ui;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class MapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public MapTypeToken() {}
}
