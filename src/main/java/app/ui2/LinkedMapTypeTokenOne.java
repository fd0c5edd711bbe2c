/*
 * Gson type token capturing LinkedHashMap<String, Object>, so parsed keys keep JSON order.
 */
package app.ui2;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class LinkedMapTypeTokenOne extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedMapTypeTokenOne() {
    }
}
