package callbacks;

/**
 * OK action of an error or message dialog, given as onDismiss() (run by onAction() of
 * app.callback.DismissCallback, which the dialogs call) or onOkClick().
 */
public interface OkClickListener extends app.callback.DismissCallback {

    default void onOkClick() {
    }
}
