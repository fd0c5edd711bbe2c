package types;

/** Gson type token; see reflect.TypeToken (a subclass's type argument is the captured type). */
public class GenericTypeToken<T> extends reflect.TypeToken<T> {
    protected GenericTypeToken() {
        super();
    }
}
