package core;

import java.util.Map;

import app.prefs.PrefsStore;

/**
 * Shared request step (R8 outlined it into this class): one fixed entry, then two entries read
 * from saved settings.
 */
public final class MapHelper {

    private MapHelper() {
    }

    /** map[key] = value; map[mapKey2] = setting prefKey2; map[mapKey3] = setting prefKey3. */
    public static void putParams(Map map, String key, String value, String prefKey2, String mapKey2,
                          String prefKey3, String mapKey3) {
        map.put(key, value);
        map.put(mapKey2, PrefsStore.getText(prefKey2));
        map.put(mapKey3, PrefsStore.getText(prefKey3));
    }
}
