/*
 * Gson type token for decoding each callbackoption entry as a LinkedHashMap.
 */
package app.listeners;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class DashboardCallbackOptionMapType extends TypeToken<LinkedHashMap<String, Object>> {
    public DashboardCallbackOptionMapType() {}
}
