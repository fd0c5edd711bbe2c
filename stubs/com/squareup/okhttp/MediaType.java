package com.squareup.okhttp;

/** OkHttp 2 MediaType, held over okhttp3's (real); toString is the type text. */
public class MediaType {
    public final okhttp3.MediaType real;

    protected MediaType(okhttp3.MediaType real) {
        this.real = real;
    }

    public static MediaType parse(String text) {
        return q_2.a(text);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
