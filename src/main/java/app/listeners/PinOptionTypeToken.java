package app.listeners;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

// Carries the generic map type for JSON deserialization of pin options
class PinOptionTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    /**
     * Constructed for each data row when pin options are parsed.
     */
    public PinOptionTypeToken() {
    }
}
