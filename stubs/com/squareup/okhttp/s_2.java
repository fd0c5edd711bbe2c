package com.squareup.okhttp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Obfuscated name of OkHttp 2 OkHttpClient, sending through okhttp3: a/b/c(unit) set the
 * connect/read/write timeouts (the amount was folded into the callers' code and is lost; 60 units
 * here), f = the application interceptors, execute(request) = what
 * newCall(request).execute() did: the interceptors in order, then the network.
 */
public class s_2 {
    public final List f = new ArrayList();
    private final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

    public void a(TimeUnit unit) {
        builder.connectTimeout(60, unit);
    }

    public void b(TimeUnit unit) {
        builder.readTimeout(60, unit);
    }

    public void c(TimeUnit unit) {
        builder.writeTimeout(60, unit);
    }

    public Response execute(Request request) throws IOException {
        return new Step(builder.build(), new ArrayList<Object>(f), 0, request).proceed(request);
    }

    private static final class Step implements Interceptor.Chain {
        private final okhttp3.OkHttpClient client;
        private final List<Object> interceptors;
        private final int index;
        private final Request request;

        Step(okhttp3.OkHttpClient client, List<Object> interceptors, int index, Request request) {
            this.client = client;
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request next) throws IOException {
            if (index < interceptors.size()) {
                Interceptor interceptor = (Interceptor) interceptors.get(index);
                return interceptor.intercept(new Step(client, interceptors, index + 1, next));
            }
            okhttp3.Response real = client.newCall(next.real).execute();
            okhttp3.ResponseBody realBody = real.body();
            Response.Builder out = new Response.Builder();
            out.request = next;
            out.code = real.code();
            out.message = real.message();
            out.headers = real.headers();
            if (realBody != null) {
                okhttp3.MediaType type = realBody.contentType();
                out.body = new ResponseBody(type == null ? null : new MediaType(type),
                        realBody.contentLength(), realBody.source());
            }
            return out.build();
        }
    }
}
