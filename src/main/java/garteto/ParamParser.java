package garteto;

import java.util.HashMap;

/**
 * The reader links' connect parameters: "key=value" pairs separated by ';' (the Bluetooth link's
 * "mac", the audio link's settings). paramKeys are the audio link's numeric settings, in the order
 * its connect reads them, with their defaults.
 */
public final class ParamParser {
    public static final String[] paramKeys = {"setBpsBase", "sendleading", "sendleading2", "nMaxVolume",
            "nsendpacksize", "dflag0", "dflag1", "audioSource", "sendmode"};
    public static final int[] defaultParams = {0, 300, 100, 100, 0, 1, 0, 1, 0};
    public static final int paramCount = paramKeys.length;

    public static HashMap<String, String> parse(String params) {
        HashMap<String, String> map = new HashMap<>();
        if (params != null) {
            for (String pair : params.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return map;
    }
}
