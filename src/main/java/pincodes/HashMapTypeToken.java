package pincodes;

import java.util.HashMap;

import reflect.TypeToken;

// Type token for HashMap<String, Object> parsing
class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    /**
     * Subclassing keeps the generic type HashMap<String, Object> available at runtime for parsing.
     */
    public HashMapTypeToken() {}
}
