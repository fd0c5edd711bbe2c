package com.squareup.okhttp;

/** Obfuscated name of the RequestBody that OkHttp 2's RequestBody.create(type, bytes) makes: (count, type, bytes). */
public class v_2 extends w_2 {
    public v_2(int byteCount, q_2 type, byte[] content) {
        super(okhttp3.RequestBody.create(content, type == null ? null : type.real, 0, byteCount));
    }
}
