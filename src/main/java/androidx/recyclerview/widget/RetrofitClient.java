package androidx.recyclerview.widget;

import com.ixdenia.Common.RestClient;

import java.util.Map;

import app.prefs.PrefsStore;

/**
 * Shared steps of the app (R8 outlined them; same step as RequestSteps.putPrefAndCreate): put a preference value into the
 * request map and return the Retrofit service.
 */
public final class RetrofitClient {

    public static <T> T createService(Object prefs, String prefKey, Map map, String mapKey, Class<T> service) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        return RestClient.createLoggingRetrofit().create(service);
    }

    /** The map already holds every field: only the service is made. */
    public static <T> T createService(Object prefs, Map map, Class<T> service) {
        return RestClient.createLoggingRetrofit().create(service);
    }

    public static <T> T putPrefAndCreate(Object prefs, String prefKey, Map map, String mapKey, Class<T> service) {
        return createService(prefs, prefKey, map, mapKey, service);
    }
}
