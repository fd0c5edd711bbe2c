/*
 * OkHttp callback that ignores failures, reads the whole response body into a string and discards
 * it; string() also closes the body.
 */
package com.ixdenia;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.Call;

public final class PaymentCallback implements Callback {

    @Override
    public final void onFailure(Call call, IOException e) {
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        response.body().string();
    }
}
