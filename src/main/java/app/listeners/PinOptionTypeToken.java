package app.listeners;

import java.util.LinkedHashMap;

// Carries the generic map type for JSON deserialization of pin options
class PinOptionTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    /**
     * Constructed for each data row when pin options are parsed.
     */
    public PinOptionTypeToken() {
    }
}
