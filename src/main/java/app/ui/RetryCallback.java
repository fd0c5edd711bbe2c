package app.ui;

import callbacks.DismissCallback;

/**
 * <summary>
 * Callback for the error dialog's OK button; does nothing.
 * </summary>
 */
public final class RetryCallback implements DismissCallback {

    /**
     * Empty body: pressing OK on the error dialog triggers no reload.
     */
    @Override
    public final void onRetry() {
    }

}
