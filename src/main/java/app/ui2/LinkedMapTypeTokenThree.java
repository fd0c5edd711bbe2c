/*
 * Gson type token for LinkedHashMap<String, Object>; AccountListCallback uses it so row keys keep
 * JSON order.
 */
package app.ui2;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class LinkedMapTypeTokenThree extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedMapTypeTokenThree() {
    }
}
