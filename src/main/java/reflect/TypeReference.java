package reflect;

/**
 * Type token for Gson under the name these files use: a subclass such as
 * {@code class HashMapTypeToken extends TypeReference<HashMap<String, Object>>} gives that full
 * type through getType(). Same as reflect.TypeToken.
 */
public abstract class TypeReference<T> extends TypeToken<T> {

    protected TypeReference() {
        super();
    }
}
