package util;

import java.util.HashMap;

import app.prefs.PrefsStore;

/**
 * One step of building a request (R8 outlined it): copies the stored setting key into the map
 * under mapKey and hands back the map as values.
 */
public final class PrefsParams {

    public final HashMap values;

    private PrefsParams(HashMap values) {
        this.values = values;
    }

    public static PrefsParams putPref(PrefsStore store, String key, HashMap map, String mapKey) {
        map.put(mapKey, store.getText(key));
        return new PrefsParams(map);
    }
}
