package app.transactions;

import app.callbacks.DismissCallback;

/**
 * Empty click callback used for simple "Ok" dialogs (no action needed).
 */
public final class EmptyDialogCallback implements DismissCallback {

    /**
     * Used wherever a callback object is required but nothing should follow Ok.
     */
    @Override
    public final void onDismiss() {
        // no-op
    }
}
