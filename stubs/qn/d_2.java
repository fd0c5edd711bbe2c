package qn;

/** Callback of the app's own api calls (obfuscated package qn): b(response) on a reply, a(error) on a failure. */
public interface d_2<T> {
    void b(v_2<T> response);

    void a(Throwable error);
}
