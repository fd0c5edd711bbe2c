package callbacks;

/**
 * Action run when a dialog's button is pressed. The dialogs call onAction() (from
 * app.callback.DismissCallback); each implementation overrides one of the named hooks
 * below, the others do nothing, so onAction() runs exactly the one given.
 */
public interface DismissCallback extends app.callback.DismissCallback {

    @Override
    default void onAction() {
        onDismiss();
        onOk();
        onOkClick();
        onOkClicked();
        onClick();
        onConfirm();
        onRetry();
        onDone();
        onComplete();
        onDismissCallback();
        onCancel();
    }

    default void onDismiss() {
    }

    default void onOk() {
    }

    default void onOkClick() {
    }

    default void onOkClicked() {
    }

    default void onClick() {
    }

    default void onConfirm() {
    }

    default void onRetry() {
    }

    default void onDone() {
    }

    default void onComplete() {
    }

    default void onDismissCallback() {
    }

    default void onCancel() {
    }
}
