package app.popup;

import libs.mjn.prettydialog.PrettyDialogCallback;

/** The callers' name for PrettyDialog's button callback: onClick runs when the button is pressed. */
public interface DialogCallback extends PrettyDialogCallback {
}
