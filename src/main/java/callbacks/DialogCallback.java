package callbacks;

/**
 * Action run when a message dialog's button is pressed. The dialogs call onAction() (from
 * app.callback.DismissCallback); each implementation overrides one of the named hooks
 * below, the others do nothing, so onAction() runs exactly the one given.
 */
public interface DialogCallback extends app.callback.DismissCallback {

    @Override
    default void onAction() {
        onDismissed();
        onOk();
        onClick();
        onConfirm();
    }

    default void onDismissed() {
    }

    default void onOk() {
    }

    default void onClick() {
    }

    default void onConfirm() {
    }
}
