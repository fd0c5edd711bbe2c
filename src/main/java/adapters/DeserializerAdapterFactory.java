package adapters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import reflect.TypeToken;

/** Reads values of one type with a JsonDeserializer; writing is left to Gson's own adapter. */
public final class DeserializerAdapterFactory implements AdapterFactory {
    private final TypeToken typeToken;
    private final JsonDeserializer deserializer;

    public DeserializerAdapterFactory(TypeToken typeToken, JsonDeserializer deserializer) {
        this.typeToken = typeToken;
        this.deserializer = deserializer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final com.google.gson.reflect.TypeToken<T> type) {
        if (!typeToken.getType().equals(type.getType())) {
            return null;
        }
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement tree = gson.getAdapter(JsonElement.class).read(in);
                if (tree == null || tree.isJsonNull()) {
                    return null;
                }
                return (T) deserializer.deserialize(tree, type.getType(), null);
            }
        };
    }
}
