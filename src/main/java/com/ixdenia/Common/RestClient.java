/*
 * Builds the HTTP clients and JSON mappers the app uses against one base URL. Two factory methods
 * assemble an ApiClient with a form-posting ApiInterface and store it in the static api. Two
 * others lazily build x_2 instances and cache them in retrofit and loggingRetrofit, while
 * createGson makes a Gson that writes whole-number Doubles without a fraction. The getters at the
 * end only forward to these methods.
 */
package com.ixdenia.Common;

import adapters.AdapterFactory;
import adapters.Adapters;
import adapters.DeserializerAdapterFactory;
import adapters.SerializerAdapter;

import annotations.FormEncoded;
import annotations.FormFields;
import annotations.PostRequest;

import com.google.gson.Gson;
import com.google.gson.i;
import com.google.gson.q_2;
import com.google.gson.t;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.s_2;

import converter.JsonBodyConverterFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.ApiCall;
import network.ApiClient;
import network.JsonConverterFactory;
import network.RequestConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import app.prefs.DashboardHelper;
import app.prefs.PlainTextRequestBodyConverter;
import app.prefs.TimingInterceptor;

import reflect.TypeToken;

import retrofit2.x_2;

import text.TextConverterFactory;
import com.google.gson.JsonPrimitive;
import com.google.gson.InstanceCreator;

/**
 * Every factory overwrites the static api. Each retrofit factory builds its own instance once and
 * then reuses it.
 */
public final class RestClient {
    public static ApiInterface api;


    /**
     * This stays null until createRetrofit first runs; getClient and getRetrofit then return this
     * same object.
     */
    public static x_2 retrofit;

    /**
     * It is cached apart from retrofit, so the instance with the text converter never replaces the
     * JSON-only one.
     */
    private static x_2 loggingRetrofit;

    /**
     * The field is final and is set once in the static initializer, before any factory method can
     * run.
     */
    public static final String BASE_URL;

    static {
        String urlPrefix = DashboardHelper.urlPrefix;
        // Every client and interface below targets this host; the setting ixdenia.base_url overrides it.
        BASE_URL = System.getProperty("ixdenia.base_url", "https://www.sampleapp.example");
    }

    /**
     * Each call builds a new client and ApiClient, and nothing is kept beyond the api field. The
     * three single-letter calls all receive TimeUnit.SECONDS.
     */
    public static ApiInterface createApiInterface() {
        s_2 okHttpClient = new s_2();
        TimeUnit unit = TimeUnit.SECONDS;
        okHttpClient.a(unit);
        okHttpClient.b(unit);
        okHttpClient.c(unit);

        // This interceptor forwards the request unchanged and returns the response as is.
        okHttpClient.f.add(new Interceptor() {
            @Override
            public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        });

        ApiClient.Builder builder = new ApiClient.Builder();
        builder.baseUrl(BASE_URL);
        PlainTextRequestBodyConverter requestConverter= new PlainTextRequestBodyConverter();
        // The plain-text request converter is added before the JSON converter, so it comes first
        // in the builder's list.
        builder.converterFactories.add(new RequestConverterFactory(requestConverter));
        builder.client = okHttpClient;

        Gson gson = new Gson();
        builder.converterFactories.add(new JsonConverterFactory(gson));

        ApiClient retrofit = builder.build();
        // It is added to the built client's list after build, which places TimingInterceptor after
        // the pass-through interceptor in that list.
        retrofit.httpClient.f.add(new TimingInterceptor());
        api = (ApiInterface) retrofit.create();
        return api;
    }

    /**
     * Follows the same assembly as createApiInterface, but adds two pass-through interceptors and
     * only the JSON converter, with no plain-text request converter.
     */
    public static ApiInterface createApiInterfaceWithRetry() {
        s_2 okHttpClient = new s_2();
        TimeUnit unit = TimeUnit.SECONDS;
        okHttpClient.a(unit);
        okHttpClient.b(unit);
        okHttpClient.c(unit);

        // This is an alias of the client's own list, so the adds below go straight into the
        // client.
        final List<Interceptor> interceptorList = okHttpClient.f;

        interceptorList.add(new Interceptor() {
            @Override
            public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        });

        try {
            interceptorList.add(new Interceptor() {
                    @Override
                    public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request());
                    }
            });

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        ApiClient.Builder builder = new ApiClient.Builder();
        builder.baseUrl(BASE_URL);
        Gson gson = new Gson();
        JsonConverterFactory gsonConverter = new JsonConverterFactory(gson);

        builder.converterFactories.add(gsonConverter);

        ApiClient retrofit = builder.build();
        retrofit.httpClient.f.add(new TimingInterceptor());
        api = (ApiInterface) retrofit.create();
        return api;
    }

    public static Gson createGson() {
        // A new builder is made per call, so each call registers the Double adapters afresh.
        i builder = new i();
        // Writes whole-number doubles without a decimal part
        q_2 serializer = new q_2<Double>() {
            @Override
            public JsonPrimitive a(Object o) {
                Double src = (Double) o;
                String text;

                // The double is compared with its long value widened back: 5.0 writes "5" while
                // 5.25 writes "5.25". 1e20 is beyond the long range, so longValue caps and the
                // value writes as "1.0E20". The output is a JSON string primitive, not a number.
                if (src == src.longValue()) {
                    text = "" + src.longValue();
                } else {
                    text = "" + src;
                }

                JsonPrimitive primitive = new JsonPrimitive(text);

                return primitive;
            }
        };
        // The serializer is registered as an instance creator only if the anonymous class also
        // implements InstanceCreator.
        if ((Object) serializer instanceof InstanceCreator) {
            builder.d.put(Double.class, (InstanceCreator) (Object) serializer);
        }
        ArrayList factories = builder.e;
        TypeToken typeToken = TypeToken.get((Type) Double.class);
        boolean matchRawType = typeToken.getType() == typeToken.getRawType();
        // The serializer always goes into the factory list under the Double token, whatever the
        // checks above and below decide.
        factories.add(new SerializerAdapter.Factory(serializer, typeToken, matchRawType));
        // A deserializer factory is added only when the same object also implements t.
        if ((Object) serializer instanceof t) {
            TypeToken typeToken2 = TypeToken.get((Type) Double.class);
            t deserializer = (t) (Object) serializer;
            AdapterFactory defaultFactory = Adapters.defaultFactory;
            factories.add(new DeserializerAdapterFactory(typeToken2, deserializer));
        }
        return builder.a();
    }

    /**
     * Builds the shared retrofit only on the first call, using two 4-minute settings and a JSON
     * converter. Later calls return that same instance.
     * The client and Gson made here are then unused.
     */
    public static x_2 createRetrofit() {
        // The logging interceptor is configured but never attached to the client
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        okhttp3.t.a_2 httpClient =new okhttp3.t.a_2();

        httpClient.a(4L, TimeUnit.MINUTES);
        httpClient.b(4L, TimeUnit.MINUTES);

        i gsonBuilder=new i();
        gsonBuilder.l = true;

        Gson gson=gsonBuilder.a();


        if (retrofit == null) {

            x_2.b_2 builder = new x_2.b_2();
            builder.a(BASE_URL);
            builder.b =new okhttp3.t(httpClient);
            JsonBodyConverterFactory converterFactory = new JsonBodyConverterFactory(gson);
            // The JSON body converter is the only converter this instance gets.
            builder.d.add(converterFactory);

            retrofit =builder.b();
        }

        return retrofit;
    }

    /**
     * Keeps its own instance, built on the first call. This one puts the text converter before
     * JSON.
     */
    public static x_2 createLoggingRetrofit() {
        // The logging interceptor is configured but never attached to the client
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        okhttp3.t.a_2 httpClient =new okhttp3.t.a_2();

        httpClient.a(4L, TimeUnit.MINUTES);
        httpClient.b(4L, TimeUnit.MINUTES);

        i gsonBuilder=new i();
        gsonBuilder.l = true;
        Gson gson=gsonBuilder.a();

        // Only loggingRetrofit is checked, so an instance already cached by createRetrofit does
        // not satisfy this test.
        if (loggingRetrofit == null) {
            x_2.b_2 builder = new x_2.b_2();
            builder.a(BASE_URL);
            builder.b =new okhttp3.t(httpClient);
            builder.d.add(new TextConverterFactory());
            JsonBodyConverterFactory converterFactory = new JsonBodyConverterFactory(gson);
            builder.d.add(converterFactory);

            loggingRetrofit =builder.b();
        }

        return loggingRetrofit;
    }

    // The callers reach the shared retrofit and the Gson under these names as well.
    public static x_2 getClient() { return createRetrofit(); }
    public static x_2 getRetrofit() { return createRetrofit(); }
    /**
     * Each Gson alias calls createGson and so assembles a new builder per call, unlike the x_2
     * aliases above, which share the cached instance.
     */
    public static Gson getGson() { return createGson(); }
    public static Gson getJsonConverter() { return createGson(); }
    public static Gson getConverter() { return createGson(); }
    public static Gson getInstance() { return createGson(); }
    public static Gson getJsonMapper() { return createGson(); }

    /**
     * Declares one form-encoded POST to /webapi/webversion3.php whose form fields come from the
     * map, with the reply returned as an untyped ApiCall<Object>.
     */
    public interface ApiInterface {
        @FormEncoded
        @PostRequest("/webapi/webversion3.php")
        ApiCall<Object> getResponse(@FormFields Map<String, String> params);
    }

}
