package okhttp3;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Obfuscated name of okhttp3.OkHttpClient, made from its builder (nested a_2); the real client is
 * held in real.
 */
public class t {
    public final OkHttpClient real;

    public t(a_2 builder) {
        this.real = builder.real.build();
    }

    /**
     * OkHttpClient.Builder: a = connectTimeout, b = readTimeout, c = the interceptor list (live:
     * what is added to it goes into the client).
     */
    public static class a_2 {
        public final OkHttpClient.Builder real = new OkHttpClient.Builder();
        public final List<Interceptor> c = real.interceptors();

        public a_2 a(long timeout, TimeUnit unit) {
            real.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 b(long timeout, TimeUnit unit) {
            real.readTimeout(timeout, unit);
            return this;
        }
    }
}
