/*
 * Gson type token for HashMap<String, Object>. fromJson needs it to keep the generic map type when
 * it parses each operator object.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
