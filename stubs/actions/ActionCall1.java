package actions;

/** Name the app uses for rx.functions.Action1 (call). */
public interface ActionCall1<T> extends rx.functions.Action1<T> {
}
