package reflection;

/** Gson type token; see reflect.TypeToken (a subclass's type argument is the captured type). */
public class TypeHolder<T> extends reflect.TypeToken<T> {
    protected TypeHolder() {
        super();
    }
}
