package typeref;

/**
 * Type token for Gson under the name these files use: a subclass such as
 * {@code class MembersMapTypeToken extends TypeReference<HashMap<String, Object>>} gives that
 * full type through getType(). Same as reflect.TypeToken.
 */
public abstract class TypeReference<T> extends reflect.TypeToken<T> {

    protected TypeReference() {
        super();
    }
}
