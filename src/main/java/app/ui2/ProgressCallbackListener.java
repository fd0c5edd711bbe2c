/*
 * Dismiss callback that closes the fragment's alertDialog; alertDialog must be assigned before
 * this runs.
 */
package app.ui2;

import callback.DismissCallback;

/**
 * DashboardFragment进度回调监听器
 */
public final class ProgressCallbackListener implements DismissCallback {
    public final DashboardFragment fragment;

    public ProgressCallbackListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.alertDialog.dismiss();
    }
}
