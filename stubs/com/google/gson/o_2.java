package com.google.gson;

import java.io.IOException;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Obfuscated name of com.google.gson.JsonObject (final, so held in real); toString is its JSON
 * text. Gson reads and writes it as the object it holds.
 */
@JsonAdapter(o_2.Adapter.class)
public final class o_2 {
    public final JsonObject real;

    public o_2(JsonObject real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }

    public static final class Adapter extends TypeAdapter<o_2> {
        @Override
        public void write(JsonWriter out, o_2 value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                new Gson().toJson(value.real, out);
            }
        }

        @Override
        public o_2 read(JsonReader in) throws IOException {
            JsonElement element = JsonParser.parseReader(in);
            return element.isJsonObject() ? new o_2(element.getAsJsonObject()) : null;
        }
    }
}
