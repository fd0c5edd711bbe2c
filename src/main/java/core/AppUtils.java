package core;

import java.util.HashMap;

import app.prefs.PrefsStore;

/**
 * Shared request step (R8 outlined it into this class): one fixed entry, then two entries read
 * from saved settings.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static void putMaskedFields(HashMap map, String key, String value,
                                       String prefKey, String mapKey, String prefKey2, String mapKey2) {
        map.put(key, value);
        map.put(mapKey, PrefsStore.getText(prefKey));
        map.put(mapKey2, PrefsStore.getText(prefKey2));
    }
}
