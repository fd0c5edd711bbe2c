package okhttp3;

import java.io.IOException;

/** Obfuscated name of okhttp3.ResponseBody (held in real): e() = string(). */
public class a0_2 {
    public final ResponseBody real;

    public a0_2(ResponseBody real) {
        this.real = real;
    }

    public String e() throws IOException {
        return real == null ? "" : real.string();
    }
}
