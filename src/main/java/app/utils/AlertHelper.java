package app.utils;

import android.content.Context;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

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

    public final void hideLoader() {
        DialogManager.getInstance().hideLoader();
    }

    public final void dismissProgress() {
        DialogManager.getInstance().dismissProgress();
    }

    public final void showSuccess(Context context, String title, String message, String okText, RefreshCallback callback) {
        DialogManager.getInstance().showSuccess(context, title, message, okText, callback);
    }

    public final void dismissInfo() {
        DialogManager.getInstance().dismissInfo();
    }

    public final void hideDialog() {
        DialogManager.getInstance().dismissInfo();
    }

    public final void dismissLoading() {
        DialogManager.getInstance().dismissLoading();
    }

    public final void hideProgress() {
        DialogManager.getInstance().hideProgress();
    }

    public final void showAlert(Context context, String title, String message, String okText, RefreshCallback callback) {
        DialogManager.getInstance().showAlert(context, title, message, okText, callback);
    }

    public final void dismissAlert() {
        DialogManager.getInstance().dismissAlert();
    }

    public final void dismissWarning() {
        DialogManager.getInstance().dismissWarning();
    }
}
