package androidx.core.view;

import app.api.RefreshCallback;

/**
 * Refresh handler with no effect, passed to the success dialog where nothing should follow its OK.
 */
public final class DialogDismissListener implements RefreshCallback {
    @Override
    public final void onRefresh() {
    }
}
