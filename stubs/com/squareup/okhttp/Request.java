package com.squareup.okhttp;

/** OkHttp 2 Request, held over okhttp3's (real). */
public class Request {
    public final okhttp3.Request real;

    public Request(okhttp3.Request real) {
        this.real = real;
    }
}
