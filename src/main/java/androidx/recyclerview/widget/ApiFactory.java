package androidx.recyclerview.widget;

import com.ixdenia.Common.RestClient;

import java.util.Map;

import app.prefs.PrefsStore;

/**
 * Shared step of the app (R8 outlined it; same step as RequestSteps.putPrefAndCreate).
 */
public final class ApiFactory {

    public static <T> T createService(Object prefs, String prefKey, Map map, String mapKey, Class<T> service) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        return RestClient.createLoggingRetrofit().create(service);
    }
}
