package com.squareup.okhttp;

import java.io.IOException;

/** OkHttp 2 Interceptor. */
public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;
    }
}
