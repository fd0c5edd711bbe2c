/*
 * On refresh, closes the warning dialog and then calls reload on the activity, so the warning is
 * gone before the screen reloads.
 */
package app.ui2;

import app.api.RefreshCallback;
import app.prefs.DialogManager;
import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class SubmitClickListener implements RefreshCallback {

    public final AccSeperateActiivty activity;

    public SubmitClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        activity.reload();
    }
}
