package events;

/**
 * Dialog OK action written as onDismiss(); the dialogs run it through onAction() of
 * app.callback.DismissCallback.
 */
public interface DismissCallback extends app.callback.DismissCallback {

    @Override
    void onDismiss();
}
