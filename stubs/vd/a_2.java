package vd;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Obfuscated name of gson's TypeToken (com.google.gson.reflect.TypeToken). The app subclasses it
 * as {@code new a_2<HashMap<String, Object>>() {}} or as a named class and calls getType().
 * Newer gson refuses subclasses of a TypeToken subclass, so this reads the type argument itself
 * and hands it to TypeToken for gson's own form of the type.
 */
public abstract class a_2<T> {
    private final Type type;

    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("a_2 must be created with a type argument");
        }
        this.type = TypeToken.get(((ParameterizedType) superclass).getActualTypeArguments()[0]).getType();
    }

    public final Type getType() {
        return this.type;
    }
}
