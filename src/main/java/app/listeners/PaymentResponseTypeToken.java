/*
 * Gson type token that reads a JSON object into a HashMap with string keys.
 */
package app.listeners;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class PaymentResponseTypeToken extends TypeToken<HashMap<String, Object>> {
    public PaymentResponseTypeToken() {
    }
}
