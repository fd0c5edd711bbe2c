package network;

import annotations.FormFields;
import annotations.PostRequest;

import com.ixdenia.Common.RestClient;
import com.squareup.okhttp.s_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * HTTP client of the app's form-post service: create() gives the RestClient.ApiInterface whose
 * methods post their @FormFields map to the @PostRequest path under baseUrl, through httpClient
 * (and its interceptors), and read the reply with the converters in converterFactories.
 */
public final class ApiClient {
    public final String baseUrl;
    public final s_2 httpClient;
    public final List<Object> converterFactories;

    ApiClient(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.httpClient = builder.client != null ? builder.client : new s_2();
        this.converterFactories = new ArrayList<Object>(builder.converterFactories);
    }

    public Object create() {
        return Proxy.newProxyInstance(RestClient.ApiInterface.class.getClassLoader(),
                new Class<?>[]{RestClient.ApiInterface.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return newCall(method, args);
                    }
                });
    }

    ApiCall<Object> newCall(Method method, Object[] args) {
        PostRequest post = method.getAnnotation(PostRequest.class);
        String path = post != null ? post.value() : "";
        FormBody.Builder form = new FormBody.Builder();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; args != null && i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof FormFields && args[i] != null) {
                    for (Object entry : ((Map<?, ?>) args[i]).entrySet()) {
                        Map.Entry<?, ?> field = (Map.Entry<?, ?>) entry;
                        if (field.getKey() != null && field.getValue() != null) {
                            form.add(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
                        }
                    }
                }
            }
        }
        String url = join(baseUrl, path);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).post(form.build()).build();
        Type returnType = method.getGenericReturnType();
        Type bodyType = Object.class;
        if (returnType instanceof ParameterizedType) {
            bodyType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        }
        return new ApiCall<Object>(this, request, bodyType);
    }

    /** Reads a reply body as the declared type: text as is for String, else with the JSON converter. */
    Object convert(String text, Type type) {
        if (type == String.class) {
            return text;
        }
        for (Object factory : converterFactories) {
            if (factory instanceof JsonConverterFactory) {
                return ((JsonConverterFactory) factory).fromJson(text, type);
            }
        }
        return text;
    }

    private static String join(String base, String path) {
        if (base == null) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/") && path.length() > 0) {
            return base + "/" + path;
        }
        return base + path;
    }

    public static final class Builder {
        public String baseUrl;
        public s_2 client;
        public final List<Object> converterFactories = new ArrayList<Object>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ApiClient build() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            return new ApiClient(this);
        }
    }
}
