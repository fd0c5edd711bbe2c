package okhttp3.internal.connection;

import okhttp3.Call;

/** Obfuscated name of okhttp3.internal.connection.RealCall, as callbacks receive it (held in real). */
public class e_2 {
    public final Call real;

    public e_2(Call real) {
        this.real = real;
    }
}
