package app.listeners;

import com.ixdenia.DthRefreshActivity;

import app.api.RefreshCallback;
import utils.AlertHelper;

/**
 * OK on the DTH refresh success dialog: closes the dialog and leaves the screen, the refresh
 * being done.
 */
public final class DthRefreshDialogListener implements RefreshCallback {
    public final DthRefreshActivity activity;

    public DthRefreshDialogListener(DthRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        AlertHelper.getInstance().dismissError();
        activity.finish();
    }
}
