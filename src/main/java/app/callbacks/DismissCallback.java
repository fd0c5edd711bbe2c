package app.callbacks;

/**
 * The dialog button callback as these screens name it (see callbacks.DismissCallback): the
 * dialogs call onAction(), which runs whichever hook the implementation gives.
 */
public interface DismissCallback extends callbacks.DismissCallback {

    @Override
    default void onAction() {
        callbacks.DismissCallback.super.onAction();
        onRefresh();
        onSuccess();
    }

    default void onRefresh() {
    }

    default void onSuccess() {
    }
}
