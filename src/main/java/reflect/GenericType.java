package reflect;

/**
 * The generic type token under the name these callers subclass (see reflect.TypeToken): a named
 * subclass such as {@code MapTypeToken extends GenericType<HashMap<String, Object>>} gives that
 * type through getType().
 */
public class GenericType<T> extends reflect.TypeToken<T> {
    protected GenericType() {
        super();
    }
}
