package com.squareup.okhttp;

import java.nio.charset.Charset;

/** Obfuscated name of OkHttp 2 MediaType: a(text) = parse (null if not a media type), b = charset name or null. */
public class q_2 extends MediaType {
    public final String b;

    q_2(okhttp3.MediaType real) {
        super(real);
        Charset charset = real.charset();
        this.b = charset == null ? null : charset.name();
    }

    public static q_2 a(String text) {
        okhttp3.MediaType real = okhttp3.MediaType.parse(text);
        return real == null ? null : new q_2(real);
    }
}
