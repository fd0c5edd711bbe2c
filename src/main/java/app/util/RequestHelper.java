package app.util;

import java.util.HashMap;

import app.prefs.PrefsStore;

/**
 * Copies stored settings into a request map: each map key gets the stored value of the settings
 * key given with it.
 */
public final class RequestHelper {

    private RequestHelper() {
    }

    /** Puts the four stored values (network1, network2, networktype, latitude as the callers pass them). */
    public static void putNetworkParams(String prefKey, HashMap map, String mapKey, String mapKey2, String prefKey2,
                                        String mapKey3, String prefKey3, String mapKey4, String prefKey4) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        map.put(mapKey2, PrefsStore.getText(prefKey2));
        map.put(mapKey3, PrefsStore.getText(prefKey3));
        map.put(mapKey4, PrefsStore.getText(prefKey4));
    }
}
