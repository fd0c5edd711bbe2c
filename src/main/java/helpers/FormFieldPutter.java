package helpers;

import java.util.Map;

import app.prefs.PrefsStore;

/**
 * Shared request step (R8 outlined it into this class): copies four saved settings into the
 * request map, each pair naming the setting, then the request key.
 */
public final class FormFieldPutter {

    private FormFieldPutter() {
    }

    public static void putEntries(String prefKey, Map map, String mapKey, String prefKey2, String mapKey2,
                          String prefKey3, String mapKey3, String prefKey4, String mapKey4) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        map.put(mapKey2, PrefsStore.getText(prefKey2));
        map.put(mapKey3, PrefsStore.getText(prefKey3));
        map.put(mapKey4, PrefsStore.getText(prefKey4));
    }
}
