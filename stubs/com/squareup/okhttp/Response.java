package com.squareup.okhttp;

/**
 * OkHttp 2 Response: request, code, message, headers and body.
 */
public class Response {
    public final Request request;
    public final int code;
    public final String message;
    public final okhttp3.Headers headers;
    public final ResponseBody body;

    protected Response(Builder builder) {
        this.request = builder.request;
        this.code = builder.code;
        this.message = builder.message;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public int code() {
        return code;
    }

    public ResponseBody body() {
        return body;
    }

    public static class Builder {
        public Request request;
        public int code = -1;
        public String message;
        public okhttp3.Headers headers;
        public ResponseBody body;

        public Builder() {
        }

        public Builder(Response response) {
            this.request = response.request;
            this.code = response.code;
            this.message = response.message;
            this.headers = response.headers;
            this.body = response.body;
        }

        public Response build() {
            return new Response(this);
        }
    }
}
