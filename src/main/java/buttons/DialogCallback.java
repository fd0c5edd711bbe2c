package buttons;

import libs.mjn.prettydialog.PrettyDialogCallback;

/**
 * PrettyDialog button action written as onDismiss(): pressing the button runs onDismiss().
 */
public interface DialogCallback extends PrettyDialogCallback {

    void onDismiss();

    @Override
    default void onClick() {
        onDismiss();
    }
}
