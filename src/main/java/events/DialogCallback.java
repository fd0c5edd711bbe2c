package events;

import libs.mjn.prettydialog.PrettyDialogCallback;

/**
 * PrettyDialog button action written as onOk(): pressing the button runs onOk().
 */
public interface DialogCallback extends PrettyDialogCallback {

    void onOk();

    @Override
    default void onClick() {
        onOk();
    }
}
