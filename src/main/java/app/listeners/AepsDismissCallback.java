/*
 * Closes the dialogs tied to an AEPS screen when a refresh fires. The shared alert helper's dialog
 * is hidden first, then the activity's own alert dialog.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatDialog;

import app.api.RefreshCallback;
import app.utils.AlertHelper;

import com.ixdenia.AEPSActivity;

/**
 * Hides the alert helper's dialog and dismisses the activity's dialog if shown.
 */
public final class AepsDismissCallback implements RefreshCallback {
    public final AEPSActivity activity;

    public AepsDismissCallback(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        AlertHelper.getInstance().hideDialog();
        AppCompatDialog dialog = this.activity.alertDialog;
        // The activity's dialog field may be null, so it is dismissed only when set.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
