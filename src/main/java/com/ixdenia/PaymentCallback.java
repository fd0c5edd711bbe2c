package com.ixdenia;

import java.io.IOException;

import okhttp3.f_2;
import okhttp3.z_2;
import okhttp3.internal.connection.e_2;

/**
 * An IOException that reaches this callback is dropped without handling or retry.
 */
public final class PaymentCallback implements f_2 {

    @Override
    public final void b(e_2 call, IOException e) {
    }

    @Override
    public final void a(e_2 call, z_2 response) throws IOException {
        response.h.e();
    }
}
