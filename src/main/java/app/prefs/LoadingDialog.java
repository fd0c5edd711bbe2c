/*
 * Shared helper that builds, styles and shows notice, warning, confirm and progress dialogs. Each
 * show method first stores its callback in a field. The callbacks handed to the buttons are inner
 * classes that read that field only when they fire, so a later show call changes what an earlier,
 * still-open dialog reports to. Notice dialogs report through RefreshCallback.onRefresh.
 * Two-button dialogs report through LoadCallback, with Yes mapped to onLoadFailed and No to
 * onLoaded. The latest info, notice and warning dialogs are kept so the matching dismiss method
 * can close them.
 */
package app.prefs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.api.LoadCallback;
import app.api.RefreshCallback;
import app.dialog.CancelClickListener;
import app.dialog.CustomSuccessDialog;
import app.dialog.NoticeDialog;
import app.dialog.ProgressDialog2;
import app.dialog.SuccessClickListener;
import app.dialog.SuccessDialog;
import app.dialog.SuccessNoClickListener;
import app.dialog.SuccessYesClickListener;

import callbacks.DismissCallback;

import com.ixdenia.R;

import compat.ContextColors;

public final class LoadingDialog {

    /**
     * Set by getInstance on first use and never cleared here.
     */
    public static LoadingDialog instance;
    /**
     * Latest progress dialog from showInfo; dismissInfo closes it.
     */
    public ProgressDialog2 infoDialog;
    /**
     * Latest notice from showSuccess, showError or showBlockingError, so dismissError closes
     * whichever of them came last.
     */
    public NoticeDialog errorDialog;
    /**
     * Latest dialog from showWarning; the confirm dialog is not kept anywhere.
     */
    public SuccessDialog warningDialog;
    /**
     * Read by RetryCallback, ReloadCallback and CloseCallback when they fire; every notice show
     * method overwrites it first.
     */
    public RefreshCallback callback;
    /**
     * Read by the two-button callbacks when they fire; showWarning and showConfirm overwrite it
     * first.
     */
    public LoadCallback choiceCallback;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards,
     * without any locking.
     */
    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }

        return instance;
    }

    /**
     * Success-styled notice whose OK button runs ReloadCallback, which calls callback.onRefresh.
     * The dialog goes into errorDialog, so dismissError closes it too.
     */
    public final void showSuccess(Context context, String title, String message, String okText, RefreshCallback callback) {
        this.callback = callback;

        // Build the dialog
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setTitle(title);
        noticeDialog.setMessage(message);
        noticeDialog.tintBackground(R.color.dialogSuccessBackgroundColor);
        noticeDialog.showIcon(R.drawable.ic_success_black);
        noticeDialog.dialog.setCancelable(true);
        noticeDialog.setOkText(okText);
        noticeDialog.tintOkButton(R.color.dialogSuccessBackgroundColor);
        noticeDialog.setOkText(okText);
        noticeDialog.setOnOkClick(new ReloadCallback());
        this.errorDialog = noticeDialog;

        noticeDialog.show();
        // Set on the dialog after it is shown, unlike showInfo, which sets it before show.
        errorDialog.setDismissable(false);

    }

    /**
     * Here the message is parsed as HTML, unlike in showSuccess; OK runs RetryCallback, which
     * calls callback.onRefresh.
     */
    public final void showError(Context context, String title, String message, String okText, RefreshCallback callback) {
        this.callback = callback;

        // Build the dialog
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setTitle(title);
        noticeDialog.setMessage(Html.fromHtml(message));
        noticeDialog.tintBackground(R.color.dialogErrorBackgroundColor);
        noticeDialog.showIcon(R.drawable.ic_dialog_error);
        noticeDialog.dialog.setCancelable(true);
        noticeDialog.setOkText(message);
        noticeDialog.tintOkButton(R.color.dialogErrorBackgroundColor);
        noticeDialog.setOkText(okText);
        noticeDialog.setOnOkClick(new RetryCallback());
        this.errorDialog = noticeDialog;


        noticeDialog.show();


    }

    /**
     * Works like showError, but the underlying dialog is made non-cancelable and the OK label is
     * fixed to "ok" instead of passed in.
     */
    public final void showBlockingError(Context context, String title, String message, RefreshCallback callback) {
        this.callback = callback;

        // Build the dialog
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setTitle(title);
        noticeDialog.setMessage(Html.fromHtml(message));
        noticeDialog.tintBackground(R.color.dialogErrorBackgroundColor);
        noticeDialog.showIcon(R.drawable.ic_dialog_error);
        noticeDialog.dialog.setCancelable(false);
        noticeDialog.setOkText(message);
        noticeDialog.tintOkButton(R.color.dialogErrorBackgroundColor);
        noticeDialog.setOkText("ok");
        noticeDialog.setOnOkClick(new RetryCallback());
        this.errorDialog = noticeDialog;

        // Show the dialog
        noticeDialog.show();
    }

    /**
     * Yes runs RetryCallback1, which calls choiceCallback.onLoadFailed, and No runs
     * ReloadCallback1, which calls onLoaded. The code is shown in codeView when the dialog has
     * one. Yes is tinted colorPrimary and No colorSecondary.
     */
    public final void showWarning(Context context, String title, String message, String yesText, String noText, String code, LoadCallback callback) {
        this.choiceCallback = callback;

        // Build the dialog
        SuccessDialog warningDialog = new SuccessDialog(context);
        warningDialog.setTitle(title);
        warningDialog.setMessage(message);
        TextView codeView = warningDialog.codeView;
        if (codeView != null) {
            codeView.setText(code);
        }
        warningDialog.tintBackground(R.color.dialogWarningBackgroundColor);
        warningDialog.showIcon(R.drawable.ic_dialog_warning);
        warningDialog.dialog.setCancelable(true);
        Button yesButton = warningDialog.btnYes;
        if (yesButton != null) {
            yesButton.setText(yesText);
            yesButton.setVisibility(View.VISIBLE);
        }
        if (yesButton != null) {
            yesButton.getBackground().setColorFilter(ContextColors.getColor(warningDialog.context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
        if (yesButton != null) {
            yesButton.setTextColor(ContextColors.getColor(warningDialog.context, com.lib.sps.R.color.white));
        }
        Button noButton = warningDialog.btnNo;
        if (noButton != null) {
            noButton.setText(noText);
            noButton.setVisibility(View.VISIBLE);
        }
        if (noButton != null) {
            noButton.getBackground().setColorFilter(ContextColors.getColor(warningDialog.context, R.color.colorSecondary), PorterDuff.Mode.SRC_IN);
        }
        if (noButton != null) {
            noButton.setTextColor(ContextColors.getColor(warningDialog.context, com.lib.sps.R.color.white));
        }
        // Unlike the styling steps, listener setup has no null check, so btnYes and btnNo must
        // exist by this point.
        yesButton.setOnClickListener(new SuccessYesClickListener(warningDialog, new RetryCallback1()));
        noButton.setOnClickListener(new SuccessNoClickListener(warningDialog, new ReloadCallback1()));

        this.warningDialog = warningDialog;

        // Show the dialog
        warningDialog.show();
    }

    /**
     * Uses the same mapping as showWarning, Yes to onLoadFailed and No to onLoaded, through
     * ReloadCallback2 and ReloadCallback3, with success styling and both buttons tinted
     * colorPrimary. The dialog is not stored, so no dismiss method here can reach it.
     */
    public final void showConfirm(Context context, String title, String message, String yesText, String noText, LoadCallback callback) {
        this.choiceCallback = callback;

        // Build the dialog
        CustomSuccessDialog confirmDialog = new CustomSuccessDialog(context);
        // The title is wrapped in an HTML font tag of size 5 before parsing, so any markup inside
        // title is parsed as well.
        confirmDialog.setTitle(Html.fromHtml("<html><body><font size=5>" + title + "</font> </body><html>"));
        confirmDialog.setMessage(message);
        confirmDialog.tintBackground(R.color.dialogSuccessBackgroundColor);
        confirmDialog.showIcon(R.drawable.ic_success_black);
        confirmDialog.dialog.setCancelable(true);
        Button yesButton = confirmDialog.btnYes;
        if (yesButton != null) {
            yesButton.setText(yesText);
            yesButton.setVisibility(View.VISIBLE);
        }
        if (yesButton != null) {
            yesButton.getBackground().setColorFilter(ContextColors.getColor(confirmDialog.context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
        if (yesButton != null) {
            yesButton.setTextColor(ContextColors.getColor(confirmDialog.context, com.lib.sps.R.color.white));
        }
        Button noButton = confirmDialog.btnNo;
        if (noButton != null) {
            noButton.setText(noText);
            noButton.setVisibility(View.VISIBLE);
        }
        if (noButton != null) {
            noButton.getBackground().setColorFilter(ContextColors.getColor(confirmDialog.context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
        if (noButton != null) {
            noButton.setTextColor(ContextColors.getColor(confirmDialog.context, com.lib.sps.R.color.white));
        }
        // These listener classes differ from showWarning's (SuccessClickListener and
        // CancelClickListener), but the callback mapping is the same.
        yesButton.setOnClickListener(new SuccessClickListener(confirmDialog, new ReloadCallback2()));
        noButton.setOnClickListener(new CancelClickListener(confirmDialog, new ReloadCallback3()));

        confirmDialog.show();
    }

    /**
     * Neither cancelable nor dismissable, so it is closed through dismissInfo. A new call closes
     * the one shown before replacing infoDialog.
     */
    public final void showInfo(Context context, String title, String message) {
        dismissInfo();

        // Build the dialog
        ProgressDialog2 progressDialog = new ProgressDialog2(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.tintBackground(R.color.dialogInfoBackgroundColor);
        progressDialog.showIcon(R.drawable.ic_dialog_info);
        progressDialog.dialog.setCancelable(false);
        this.infoDialog = progressDialog;


        progressDialog.setDismissable(false);

        // Show the dialog
        infoDialog.show();
    }

    /**
     * Does nothing before the first showInfo. The field is not cleared, so later calls reach the
     * same, already dismissed dialog.
     */
    public final void dismissInfo() {
        if (infoDialog != null) {
            infoDialog.dismiss();
        }
    }

    /**
     * Does nothing if no notice was ever shown.
     */
    public final void dismissError() {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    /**
     * Does nothing if showWarning was never called.
     */
    public final void dismissWarning() {
        if (warningDialog != null) {
            warningDialog.dismiss();
        }
    }


    /**
     * Reads callback when onDismiss runs, so it reports to the RefreshCallback stored by the most
     * recent notice show call; showError and showBlockingError use it.
     */
    public final class RetryCallback implements DismissCallback {
        @Override
        public final void onDismiss() {
            callback.onRefresh();
        }
    }

    /**
     * Behaves the same as RetryCallback; showSuccess attaches it.
     */
    public final class ReloadCallback implements DismissCallback {
        @Override
        public final void onDismiss() {
            callback.onRefresh();
        }
    }

    /**
     * Yes action of showConfirm.
     */
    private final class ReloadCallback2 implements DismissCallback {
        @Override
        public final void onDismiss() {
            choiceCallback.onLoadFailed();
        }
    }

    /**
     * No action of showConfirm.
     */
    private final class ReloadCallback3 implements DismissCallback {
        @Override
        public final void onDismiss() {
            choiceCallback.onLoaded();
        }
    }

    /**
     * Yes action of showWarning.
     */
    private final class RetryCallback1 implements DismissCallback {
        @Override
        public final void onDismiss() {
            choiceCallback.onLoadFailed();
        }
    }

    /**
     * No action of showWarning.
     */
    private final class ReloadCallback1 implements DismissCallback {
        @Override
        public final void onDismiss() {
            choiceCallback.onLoaded();
        }
    }

    /**
     * Calls the stored RefreshCallback's onRefresh, as RetryCallback does.
     */
    public final class CloseCallback implements DismissCallback {
        @Override
        public final void onDismiss() {
            callback.onRefresh();
        }
    }

}
