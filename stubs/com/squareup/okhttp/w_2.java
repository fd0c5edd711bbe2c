package com.squareup.okhttp;

/** Obfuscated name of OkHttp 2 RequestBody, held over okhttp3's (real). */
public abstract class w_2 {
    public final okhttp3.RequestBody real;

    protected w_2(okhttp3.RequestBody real) {
        this.real = real;
    }
}
