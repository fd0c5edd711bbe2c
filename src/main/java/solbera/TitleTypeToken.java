/*
 * Gson type token for an insertion-ordered map, used for title entries.
 */
package solbera;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class TitleTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public TitleTypeToken() {}
}
