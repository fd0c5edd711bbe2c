/*
 * Adapts an ErrorDialog to DismissCallback, so calling onComplete dismisses the dialog.
 */
package app.ui;

import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;

public final class ResultCallbackAdapter implements DismissCallback {

    public final ErrorDialog callback;

    public ResultCallbackAdapter(ErrorDialog callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        callback.dismiss();
    }
}
