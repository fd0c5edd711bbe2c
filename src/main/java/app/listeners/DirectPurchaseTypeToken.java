/*
 * Gson type token that reads a JSON object into a LinkedHashMap with string keys.
 */
package app.listeners;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class DirectPurchaseTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public DirectPurchaseTypeToken() {
    }
}
