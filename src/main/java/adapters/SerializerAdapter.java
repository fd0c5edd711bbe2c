package adapters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

import reflect.TypeToken;

/** Writes values of one type with a JsonSerializer; reading is left to Gson's own adapter. */
public final class SerializerAdapter<T> extends TypeAdapter<T> {
    private final JsonSerializer<T> serializer;
    private final Type type;
    private final Gson gson;
    private final TypeAdapter<T> delegate;

    SerializerAdapter(JsonSerializer<T> serializer, Type type, Gson gson, TypeAdapter<T> delegate) {
        this.serializer = serializer;
        this.type = type;
        this.gson = gson;
        this.delegate = delegate;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        JsonElement tree = serializer.serialize(value, type, null);
        gson.getAdapter(JsonElement.class).write(out, tree);
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    /** Gives a SerializerAdapter for the token's type (or, with matchRawType, its raw class). */
    public static final class Factory implements AdapterFactory {
        private final JsonSerializer serializer;
        private final TypeToken typeToken;
        private final boolean matchRawType;

        public Factory(Object serializer, TypeToken typeToken, boolean matchRawType) {
            this.serializer = (JsonSerializer) serializer;
            this.typeToken = typeToken;
            this.matchRawType = matchRawType;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
            boolean matches = typeToken.getType().equals(type.getType())
                    || (matchRawType && typeToken.getType() == type.getRawType());
            if (!matches) {
                return null;
            }
            return new SerializerAdapter<T>(serializer, type.getType(), gson, gson.getDelegateAdapter(this, type));
        }
    }
}
