package tn;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.h_2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Obfuscated name of retrofit2.converter.gson.GsonConverterFactory (final, so its work is handed
 * on to one made from the same Gson): c(gson) = create(gson).
 */
public final class a_2 extends Converter.Factory {
    public final GsonConverterFactory real;

    public a_2(h_2 gson) {
        this.real = GsonConverterFactory.create(gson.real);
    }

    public static a_2 c(h_2 gson) {
        return new a_2(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return real.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return real.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
