/*
 * Gson type token for decoding a JSON object into an ordered map.
 */
package app.ui2;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class AccountListTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    AccountListTypeToken() {
    }
}
