package libs.mjn.prettydialog;

/**
 * Stand-in for com.github.mjn1369:prettydialog's PrettyDialogCallback (JitPack only): run when
 * a dialog button is pressed.
 */
public interface PrettyDialogCallback {
    void onClick();
}
