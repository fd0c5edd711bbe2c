/*
 * Gson type token for LinkedHashMap<String, Object>; the subclass keeps the generic type at
 * runtime, so each converted route map keeps its key order.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class RouteMapType extends TypeToken<LinkedHashMap<String, Object>> {
    public RouteMapType() {
    }
}
