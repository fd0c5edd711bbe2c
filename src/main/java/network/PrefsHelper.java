package network;

import java.util.Map;

import app.prefs.PrefsStore;
import com.ixdenia.Common.RestClient;

/**
 * Shared request step (R8 outlined it into this class): stores one saved setting in the request
 * map and gives the API service to send it with.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** map[mapKey] = the setting prefKey, then the service of the shared Retrofit client. */
    public static <T> T createService(String prefKey, Map map, String mapKey, Class<T> service) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        return RestClient.createRetrofit().b(service);
    }
}
