package retrofit2;

import java.util.ArrayList;
import java.util.List;

/**
 * Obfuscated name of retrofit2.Retrofit (final, so held in real): create(Class) and b(Class) both
 * hand on to create. Nested b_2 is its Builder.
 */
public final class x_2 {
    public final Retrofit real;

    public x_2(Retrofit real) {
        this.real = real;
    }

    public <T> T create(Class<T> service) {
        return real.create(service);
    }

    public <T> T b(Class<T> service) {
        return real.create(service);
    }

    /**
     * Retrofit.Builder: a(url) = baseUrl, b = the client, d = converter factories in order,
     * b() = build.
     */
    public static final class b_2 {
        public String a;
        public okhttp3.t b;
        public final List<Converter.Factory> d = new ArrayList<Converter.Factory>();

        public b_2 a(String baseUrl) {
            this.a = baseUrl;
            return this;
        }

        public x_2 b() {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(a);
            if (b != null) {
                builder.client(b.real);
            }
            for (Converter.Factory factory : d) {
                builder.addConverterFactory(factory);
            }
            return new x_2(builder.build());
        }
    }
}
