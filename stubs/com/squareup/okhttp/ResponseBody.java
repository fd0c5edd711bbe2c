package com.squareup.okhttp;

import java.io.IOException;

import okio.BufferedSource;

/** OkHttp 2 ResponseBody: its type, length and source; bytes() reads it all; string() reads it all as UTF-8 (or its charset). */
public class ResponseBody {
    public final MediaType type;
    public final long length;
    public final BufferedSource source;

    public ResponseBody(MediaType type, long length, BufferedSource source) {
        this.type = type;
        this.length = length;
        this.source = source;
    }

    public MediaType contentType() {
        return type;
    }

    public byte[] bytes() throws IOException {
        try {
            return source.readByteArray();
        } finally {
            source.close();
        }
    }

    public String string() throws IOException {
        java.nio.charset.Charset charset = type == null ? null : type.real.charset();
        try {
            return source.readString(charset == null ? java.nio.charset.StandardCharsets.UTF_8 : charset);
        } finally {
            source.close();
        }
    }
}
