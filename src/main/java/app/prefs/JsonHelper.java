package app.prefs;

/**
 * Reads a field of a JSON reply kept as a string, under the name some handlers use; the work is
 * DashboardHelper's.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    public static String getJsonString(String key, String json) {
        return DashboardHelper.getJsonString(key, json);
    }
}
