package app.util;

import android.content.Context;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * The shared dialog helper under the name these screens use; every call hands on to
 * DialogManager, so dialogs opened here are closed there and the other way round.
 */
public class AlertHelper {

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

    public final void dismissWarning() {
        DialogManager.getInstance().dismissWarning();
    }

    public final void dismissDialog() {
        DialogManager.getInstance().dismissDialog();
    }

    public final void showSuccess(Context context, String title, String message, String okText, RefreshCallback callback) {
        DialogManager.getInstance().showSuccess(context, title, message, okText, callback);
    }

    public final void dismissError() {
        DialogManager.getInstance().dismissError();
    }

    public final void dismiss() {
        DialogManager.getInstance().dismiss();
    }

    public final void showDialog(Context context, String title, String message, String okText, RefreshCallback callback) {
        DialogManager.getInstance().showDialog(context, title, message, okText, callback);
    }

    public final void hideProgress() {
        DialogManager.getInstance().hideProgress();
    }

    public final void showProgress(Context context, String title, String message) {
        DialogManager.getInstance().showProgress(context, title, message);
    }
}
