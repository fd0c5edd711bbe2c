package app.listeners;

import java.util.LinkedHashMap;

// Type token for reading a JSON object into a LinkedHashMap
class DashboardCallbackMapType extends vd.a_2<LinkedHashMap<String, Object>> {
    /**
     * A new instance is made for each "callback" entry.
     */
    public DashboardCallbackMapType() {}
}
