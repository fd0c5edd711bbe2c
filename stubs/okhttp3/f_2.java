package okhttp3;

import java.io.IOException;

import okhttp3.internal.connection.e_2;

/**
 * Obfuscated name of okhttp3.Callback: a(call, response) = onResponse, b(call, e) = onFailure.
 * OkHttp's own calls are handed on to them.
 */
public interface f_2 extends Callback {
    void a(e_2 call, z_2 response) throws IOException;

    void b(e_2 call, IOException e);

    @Override
    default void onResponse(Call call, Response response) throws IOException {
        a(new e_2(call), new z_2(response));
    }

    @Override
    default void onFailure(Call call, IOException e) {
        b(new e_2(call), e);
    }
}
