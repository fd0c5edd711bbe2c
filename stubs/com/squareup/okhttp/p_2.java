package com.squareup.okhttp;

import java.io.IOException;

/**
 * Obfuscated name of OkHttp 2 Interceptor: a(chain) = intercept. Nested a_2 is its Chain:
 * g() = request(), h(request) = proceed(request).
 */
public interface p_2 extends Interceptor {
    x_2 a(a_2 chain) throws IOException;

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        return a((a_2) chain);
    }

    interface a_2 extends Interceptor.Chain {
        default Request g() {
            return request();
        }

        default x_2 h(Request request) throws IOException {
            return (x_2) proceed(request);
        }
    }
}
