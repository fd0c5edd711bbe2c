package android.support.v4.media;

import com.ixdenia.Common.RestClient;

import java.util.Map;

/**
 * Shared step of the app (R8 outlined it; same step as ServiceCallSteps.putAndCreateService).
 */
public final class ServiceCreator {

    public static <T> T putAndCreate(Map map, String key, String value, Class<T> service) {
        map.put(key, value);
        return RestClient.createLoggingRetrofit().create(service);
    }
}
