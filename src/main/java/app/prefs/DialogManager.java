package app.prefs;

import android.content.Context;

import app.api.LoadCallback;
import app.api.RefreshCallback;
import app.dialog.NoticeDialog;

import callbacks.DismissCallback;

/**
 * The app's shared dialog helper, seen by most screens under this name. It is the same helper as
 * LoadingDialog: every call hands on to LoadingDialog's single instance, so a dialog shown through
 * either name is closed through either name. The several names of each call (showInfo,
 * showProgress, show; dismissInfo, hideProgress, dismiss ...) are the names the callers use.
 */
public final class DialogManager {

    public static DialogManager instance;
    /** Run by DismissClickListener; callers may store it before building their own dialog. */
    public RefreshCallback callback;
    /** A success dialog a caller built itself and keeps here. */
    public NoticeDialog successDialog;

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    private static LoadingDialog dialogs() {
        return LoadingDialog.getInstance();
    }

    // ---- progress ("Please Wait") dialog ----

    public final void showInfo(Context context, String title, String message) {
        dialogs().showInfo(context, title, message);
    }

    public final void showProgress(Context context, String title, String message) {
        showInfo(context, title, message);
    }

    public final void show(Context context, String title, String message) {
        showInfo(context, title, message);
    }

    public final void dismissInfo() {
        dialogs().dismissInfo();
    }

    public final void hideProgress() {
        dismissInfo();
    }

    public final void dismissProgress() {
        dismissInfo();
    }

    public final void dismissLoading() {
        dismissInfo();
    }

    public final void dismissLoadingDialog() {
        dismissInfo();
    }

    public final void dismiss() {
        dismissInfo();
    }

    public final void hide() {
        dismissInfo();
    }

    public final void hideLoader() {
        dismissInfo();
    }

    // ---- success / error dialogs (OK runs the RefreshCallback) ----

    public final void showSuccess(Context context, String title, String message, String okText, RefreshCallback callback) {
        this.callback = callback;
        dialogs().showSuccess(context, title, message, okText, callback);
    }

    public final void showSuccessDialog(Context context, String title, String message, String okText, RefreshCallback callback) {
        showSuccess(context, title, message, okText, callback);
    }

    public final void showDialog(Context context, String title, String message, String okText, RefreshCallback callback) {
        showSuccess(context, title, message, okText, callback);
    }

    public final void showAlert(Context context, String title, String message, String okText, RefreshCallback callback) {
        showSuccess(context, title, message, okText, callback);
    }

    public final void showError(Context context, String title, String message, String okText, RefreshCallback callback) {
        this.callback = callback;
        dialogs().showError(context, title, message, okText, callback);
    }

    public final void showBlockingError(Context context, String title, String message, RefreshCallback callback) {
        this.callback = callback;
        dialogs().showBlockingError(context, title, message, callback);
    }

    public final void dismissError() {
        dialogs().dismissError();
        if (successDialog != null) {
            successDialog.dismiss();
        }
    }

    public final void dismissAlert() {
        dismissError();
    }

    // ---- two-button dialogs (yes reports onLoadFailed, no reports onLoaded) ----

    public final void showWarning(Context context, String title, String message, String yesText, String noText, String code, LoadCallback callback) {
        dialogs().showWarning(context, title, message, yesText, noText, code, callback);
    }

    public final void showAlert(Context context, String title, String message, String yesText, String noText, String code, LoadCallback callback) {
        showWarning(context, title, message, yesText, noText, code, callback);
    }

    public final void showConfirm(Context context, String title, String message, String yesText, String noText, LoadCallback callback) {
        dialogs().showConfirm(context, title, message, yesText, noText, callback);
    }

    public final void dismissWarning() {
        dialogs().dismissWarning();
    }

    public final void dismissDialog() {
        dismissWarning();
    }

    /** OK button of a dialog built by a caller: runs the stored callback. */
    public final class DismissClickListener implements DismissCallback {
        @Override
        public final void onDismiss() {
            callback.onRefresh();
        }
    }
}
