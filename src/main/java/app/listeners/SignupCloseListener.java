/*
 * When the refresh callback fires, closes the warning alert and then finishes the signup activity.
 */
package app.listeners;

import app.api.RefreshCallback;
import com.ixdenia.SingupNew;
import utils.AlertHelper;

public final class SignupCloseListener implements RefreshCallback {
    public final SingupNew activity;
    public SignupCloseListener(SingupNew activity) { this.activity = activity; }
    @Override
    public void onRefresh() {
        AlertHelper.getInstance().dismissWarning();
        activity.finish();
    }
}
