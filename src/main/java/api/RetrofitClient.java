package api;

import com.ixdenia.Common.RestClient;

/** The app's API client (RestClient's form client) under the name these screens use. */
public final class RetrofitClient {

    private RetrofitClient() {
    }

    public static retrofit2.x_2 getClient() {
        return RestClient.getRetrofit();
    }

    public static <T> T getService(Class<T> service) {
        return RestClient.getRetrofit().create(service);
    }

    /** Puts the stored setting prefKey into map under mapKey and returns the service. */
    public static <T> T create(Object prefs, String prefKey, java.util.Map map, String mapKey, Class<T> service) {
        return androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, prefKey, map, mapKey, service);
    }
}
