package prefs;

import android.content.Context;

import app.api.RefreshCallback;

/**
 * The app's shared dialog helper under the name these screens use: every call hands on to
 * app.prefs.LoadingDialog's single instance, so a dialog shown here is closed through either name.
 */
public final class LoadingDialog {

    public static LoadingDialog instance;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    private static app.prefs.LoadingDialog dialogs() {
        return app.prefs.LoadingDialog.getInstance();
    }

    public final void showInfo(Context context, String title, String message) {
        dialogs().showInfo(context, title, message);
    }

    public final void show(Context context, String title, String message) {
        showInfo(context, title, message);
    }

    public final void dismissInfo() {
        dialogs().dismissInfo();
    }

    public final void showSuccess(Context context, String title, String message, String okText, RefreshCallback callback) {
        dialogs().showSuccess(context, title, message, okText, callback);
    }

    public final void dismissError() {
        dialogs().dismissError();
    }

    public final void dismissWarning() {
        dialogs().dismissWarning();
    }
}
