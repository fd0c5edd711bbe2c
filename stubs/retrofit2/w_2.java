package retrofit2;

/** Obfuscated name of retrofit2.Response: a = raw(), b = body(), c = errorBody(). */
public final class w_2<T> {
    public final okhttp3.Response a;
    public final T b;
    public final okhttp3.ResponseBody c;
    public final Response<T> real;

    public w_2(Response<T> real) {
        this.real = real;
        this.a = real.raw();
        this.b = real.body();
        this.c = real.errorBody();
    }
}
