package app.prefs;

import android.content.Context;

import app.api.RefreshCallback;

/**
 * The shared dialog helper under the name these screens use; every call hands on to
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

    public final void dismissInfo() {
        DialogManager.getInstance().dismissInfo();
    }

    public final void showInfo(Context context, String title, String message) {
        DialogManager.getInstance().showInfo(context, title, message);
    }

    public final void showSuccess(Context context, String title, String message, String okText, RefreshCallback callback) {
        DialogManager.getInstance().showSuccess(context, title, message, okText, callback);
    }
}
