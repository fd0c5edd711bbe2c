package apputils;

import android.content.Context;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * The shared dialog helper under the name these callers use; every call hands on to
 * DialogManager, so dialogs opened here are closed there and the other way round.
 */
public final class AlertHelper {

    public static AlertHelper instance;

    public static AlertHelper getInstance() {
        if (instance == null) {
            instance = new AlertHelper();
        }
        return instance;
    }

    public final void showProgress(Context context, String title, String message) {
        DialogManager.getInstance().showProgress(context, title, message);
    }

    public final void hideProgress() {
        DialogManager.getInstance().hideProgress();
    }

    public final void showAlert(Context context, String title, String message, String okText, RefreshCallback callback) {
        DialogManager.getInstance().showAlert(context, title, message, okText, callback);
    }
}
