package com.ralvario.finosdk.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.ralvario.finosdk.models.ConnectRunnable;
import com.ralvario.finosdk.models.OkCallback;

/**
 * Stand-in for the Fino SDK's helper class, which is not available; only the members Hostnew,
 * helpers/pos/FlowDeviceListener, the SDK's tasks (controllers/) and activity/AF60FirmwareUpdateActivity
 * call. The reader this stand-in has selected is the AF60S watch-data one.
 */
public final class Utils {

    private Utils() {
    }

    /** Drops the line breaks that Base64 output carries. */
    public static String replaceNewLine(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r", "").replace("\n", "");
    }

    /** A dialog with one OK button; when finish is set, OK also closes the activity. */
    public static void showOneBtnDialogActDismiss(Context context, String title, String message, boolean finish) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    if (finish && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }).show();
    }

    /** The text shown for a refused reply: the host's display message, else the generic error. */
    public static String handleFailResponse(Context context, String responseCode, String displayMessage) {
        return displayMessage == null || displayMessage.trim().isEmpty() ? AppConstants.GENERIC_ERROR : displayMessage;
    }

    /** A reference number unique to the merchant and the moment. */
    public static String generateRefID(String merchantId) {
        return merchantId + System.currentTimeMillis();
    }

    /** Whether the selected reader is the AF60S watch-data one (else the AF60 pinpad). */
    public static boolean isAF60SWatchDataDeviceSelected(Context context) {
        return true;
    }

    /** A dialog with one button, which hands the dialog to ok. */
    public static void DialogOneButton(Context context, OkCallback ok, String title, String message, String button, boolean cancelable) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(button, (dialog, which) -> ok.onOk(dialog)).show();
    }

    /** A dialog with a confirm and a cancel button, which hand the dialog to confirm. */
    public static void DialogTwoButton(Context context, ConnectRunnable confirm, String title, String message, String yes, String no, boolean cancelable) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(yes, (dialog, which) -> confirm.onConfirm(dialog))
                .setNegativeButton(no, (dialog, which) -> confirm.onCancel(dialog)).show();
    }
}
