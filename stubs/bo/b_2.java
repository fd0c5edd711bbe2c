package bo;

/** Obfuscated name of rx.functions.Action1 (call). */
public interface b_2<T> extends rx.functions.Action1<T> {
}
