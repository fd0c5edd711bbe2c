package qn;

/** Reply of the app's own api calls (obfuscated package qn): b = the body. */
public class v_2<T> {
    public final T b;

    public v_2(T body) {
        this.b = body;
    }
}
