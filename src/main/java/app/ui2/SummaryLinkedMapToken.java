/*
 * Gson type token for decoding a JSON object into a key-ordered map.
 */
package app.ui2;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class SummaryLinkedMapToken extends TypeToken<LinkedHashMap<String, Object>> {
    SummaryLinkedMapToken() {
    }
}
