package app.reflect;

/**
 * Type token for Gson under the name these files use: a subclass such as
 * {@code class MapTypeToken extends TypeToken<LinkedHashMap<String, Object>>} gives that full
 * type through getType(). Same as reflect.TypeToken.
 */
public abstract class TypeToken<T> extends reflect.TypeToken<T> {

    protected TypeToken() {
        super();
    }
}
