/*
 * Captures LinkedHashMap<String, Object> as a runtime Type for Gson.
 */
package mapping.net;

import java.util.LinkedHashMap;

import types.TypeToken;

class MapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public MapTypeToken() {}
}
