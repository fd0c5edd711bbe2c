package app.listeners;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

// Type token for reading a JSON object into a LinkedHashMap
class DashboardCallbackMapType extends TypeToken<LinkedHashMap<String, Object>> {
    /**
     * A new instance is made for each "callback" entry.
     */
    public DashboardCallbackMapType() {}
}
