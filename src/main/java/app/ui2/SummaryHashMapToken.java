/*
 * Gson type token for decoding a JSON object into an unordered map.
 */
package app.ui2;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class SummaryHashMapToken extends TypeToken<HashMap<String, Object>> {
    SummaryHashMapToken() {
    }
}
