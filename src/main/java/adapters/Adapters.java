package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/** Shared adapter factories. defaultFactory adapts nothing itself, so Gson's own adapters apply. */
public final class Adapters {
    public static final AdapterFactory defaultFactory = new AdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
            return null;
        }
    };
}
