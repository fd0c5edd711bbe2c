package app.ui;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

/**
 * Gson type token that makes each row deserialize into an insertion-ordered map.
 */
class MapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
}
