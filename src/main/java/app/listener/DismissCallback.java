package app.listener;

/**
 * The dialog button callback as these screens name it (see callbacks.DismissCallback): the
 * dialogs call onAction(), which runs whichever hook the implementation gives.
 */
public interface DismissCallback extends callbacks.DismissCallback {
}
