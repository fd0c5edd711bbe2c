/*
 * Gives Gson the generic type LinkedHashMap<String, Object>, so parsed JSON objects keep their key
 * order.
 */
package app.pincode;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class PincodeMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public PincodeMapTypeToken() {
    }
}
