/*
 * Carries the full HashMap<String, Object> type to Gson, which erasure would otherwise drop.
 */
package app.listeners;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

    class ParentTypeToken extends TypeToken<HashMap<String, Object>> {
        public ParentTypeToken() {}
    }
