package app.prefs;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

/**
 * JSON reading and message steps (DashboardHelper's) under the name the customer screens use,
 * giving the array and object types those screens declare.
 */
public final class CommonUtilities {

    /** What the next dialog OK does ("check" after a sub-customer was added). */
    public static String dialogAction = "";

    private CommonUtilities() {
    }

    public static String getJsonValue(String key, String json) {
        return DashboardHelper.getJsonString(key, json);
    }

    /** The array under key, or null when the text does not parse or has no such array. */
    public static JsonArrayWrapper getJsonArray(String key, String json) {
        JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString(key, json);
        return array == null ? null : new JsonArrayWrapper(array);
    }

    /** The object at index, or null when it is not an object. */
    public static JsonObjectWrapper getJsonObject(JsonArrayWrapper array, int index) {
        try {
            return new JsonObjectWrapper(array.getJSONObject(index));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showError(String message) {
        DashboardHelper.showError(message);
    }

    public static void showMessage(String message) {
        DashboardHelper.showMessage(message);
    }
}
