package network;

import com.google.gson.h_2;

import java.lang.reflect.Type;

/** Reads reply bodies as JSON into the declared type with the given Gson. */
public final class JsonConverterFactory {
    public final h_2 gson;

    public JsonConverterFactory(h_2 gson) {
        this.gson = gson;
    }

    public Object fromJson(String text, Type type) {
        return gson.fromJson(text, type);
    }
}
