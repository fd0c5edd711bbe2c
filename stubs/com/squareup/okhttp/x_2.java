package com.squareup.okhttp;

/** Obfuscated name of OkHttp 2 Response; Response.Builder makes these. */
public class x_2 extends Response {
    public x_2(Response.Builder builder) {
        super(builder);
    }
}
