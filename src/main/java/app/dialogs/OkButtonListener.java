package app.dialogs;

import app.api.RefreshCallback;

/**
 * OK handler with no effect, passed to a message dialog where nothing should follow its OK.
 */
public final class OkButtonListener implements RefreshCallback {
    @Override
    public final void onRefresh() {
    }
}
