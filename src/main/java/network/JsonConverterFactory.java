package network;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Reads reply bodies as JSON into the declared type with the given Gson. */
public final class JsonConverterFactory {
    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public Object fromJson(String text, Type type) {
        return gson.fromJson(text, type);
    }
}
