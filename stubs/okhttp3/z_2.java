package okhttp3;

/**
 * Obfuscated name of okhttp3.Response (held in real): e = code, g = headers (d(name) = header
 * value), h = body.
 */
public class z_2 {
    public final Response real;
    public final int e;
    public final Headers g;
    public final a0_2 h;

    public z_2(Response real) {
        this.real = real;
        this.e = real.code();
        this.g = new Headers(real.headers());
        this.h = new a0_2(real.body());
    }

    /** okhttp3.Headers: d(name) = get(name). */
    public static final class Headers {
        public final okhttp3.Headers real;

        public Headers(okhttp3.Headers real) {
            this.real = real;
        }

        public String d(String name) {
            return real.get(name);
        }
    }
}
