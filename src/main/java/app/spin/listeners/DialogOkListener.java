package app.spin.listeners;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

import com.ixdenia.spin.Spin2winNewActivity;

/**
 * Success dialog OK listener — dismisses the dialog and reloads the front page.
 */
public final class DialogOkListener implements RefreshCallback {
    public final Spin2winNewActivity activity;

    public DialogOkListener(Spin2winNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The dialog is closed before reloading, so loadFrontPage runs with no dialog left open.
        DialogManager.getInstance().dismissWarning();
        this.activity.loadFrontPage();
    }
}
