package util;

import android.content.Context;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * The shared progress and message dialogs (app.util.AlertHelper, which hands every call on to
 * DialogManager) under the name these screens use.
 */
public final class ProgressDialogs extends app.util.AlertHelper {

    public static ProgressDialogs instance;

    public static ProgressDialogs getInstance() {
        if (instance == null) {
            instance = new ProgressDialogs();
        }
        return instance;
    }

    public final void showAlert(Context context, String title, String message, String okText, RefreshCallback callback) {
        DialogManager.getInstance().showAlert(context, title, message, okText, callback);
    }

    public final void dismissAlert() {
        DialogManager.getInstance().dismissAlert();
    }
}
