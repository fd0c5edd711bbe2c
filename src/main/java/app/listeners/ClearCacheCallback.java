/*
 * Refresh callback whose onRefresh only hides the progress indicator held by the AlertHelper
 * singleton.
 */
package app.listeners;

import app.api.RefreshCallback;
import app.util.AlertHelper;

public final class ClearCacheCallback implements RefreshCallback {
    @Override
    public final void onRefresh() {
        AlertHelper.getInstance().hideProgress();
    }
}
