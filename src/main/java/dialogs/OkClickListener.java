package dialogs;

import android.view.View;

import callbacks.DialogCallback;

/**
 * OK button of a MessageDialog: closes the dialog, then runs the callback.
 */
public final class OkClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final DialogCallback callback;

    public OkClickListener(MessageDialog dialog, DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (callback != null) {
            callback.onAction();
        }
    }
}
