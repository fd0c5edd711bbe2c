package types;

/** Gson type token; see reflect.TypeToken (a subclass's type argument is the captured type). */
public abstract class TypeReference<T> extends reflect.TypeToken<T> {
    protected TypeReference() {
        super();
    }
}
