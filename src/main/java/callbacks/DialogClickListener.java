package callbacks;

/**
 * Click on a dialog's button.
 */
public interface DialogClickListener {

    void onDialogClick();
}
