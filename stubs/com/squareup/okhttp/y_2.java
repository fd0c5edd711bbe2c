package com.squareup.okhttp;

import okio.Buffer;

/** Obfuscated name of OkHttp 2's in-memory ResponseBody (type, length, buffer). */
public class y_2 extends ResponseBody {
    public y_2(MediaType type, long length, Buffer buffer) {
        super(type, length, buffer);
    }
}
