/*
 * Dismiss callback that closes the complaints screen's error dialog when it is invoked.
 */
package app.listeners;

import app.callbacks.DismissCallback;

import com.ixdenia.MyComplaintsActivity;

public final class ComplaintRefreshListener implements DismissCallback {
    public final MyComplaintsActivity activity;

    public ComplaintRefreshListener(MyComplaintsActivity myComplaintsActivity) {
        this.activity = myComplaintsActivity;
    }

    @Override // app.callbacks.DismissCallback
    public final void onDismiss() {
        this.activity.errorDialog.dismiss();
    }
}
