/*
 * Gson type token used to parse each operator JSON object into a HashMap<String, Object>.
 */
package app.customers;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class ProviderMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public ProviderMapTypeToken() {
    }
}
