package app.callback;

/**
 * Action run when a dialog button is pressed: the dialogs' click listeners call onAction().
 * An implementation gives one of the named hooks (onDismiss or onOk); onAction() runs it.
 */
public interface DismissCallback {

    default void onAction() {
        onDismiss();
        onOk();
    }

    default void onDismiss() {
    }

    default void onOk() {
    }
}
