package app.listeners;

import java.util.LinkedHashMap;

/**
 * Like DashboardCallbackMapType, this keeps the key order of each "callbackoption" entry.
 */
class DashboardCallbackOptionMapType extends vd.a_2<LinkedHashMap<String, Object>> {
    public DashboardCallbackOptionMapType() {}
}
