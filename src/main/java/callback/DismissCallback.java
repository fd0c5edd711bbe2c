package callback;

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
        onButtonClick();
    }

    default void onDismiss() {
    }

    default void onOk() {
    }

    default void onOkClick() {
    }

    default void onOkClicked() {
    }

    default void onButtonClick() {
    }
}
