package app.raltazo;

import com.ixdenia.RaltaZo.RaltaZoActivity;

import app.api.RefreshCallback;

import app.prefs.DialogManager;

/**
 * On refresh, dismisses the dialog, reloads the bulk margins and unchecks
 * select-all if it was checked.
 */
public final class ResetCheckBoxAction implements RefreshCallback {

    public final RaltaZoActivity activity;

    public ResetCheckBoxAction(RaltaZoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        // The warning is dismissed first, then the margins reload, and select-all is cleared only
        // after that reload.
        activity.loadBulkMargins();
        if (activity.selectAllCheckBox.isChecked()) {
            activity.selectAllCheckBox.setChecked(false);
        }
    }
}
