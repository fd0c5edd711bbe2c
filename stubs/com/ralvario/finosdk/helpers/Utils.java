package com.ralvario.finosdk.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the Fino SDK's helper class, which is not available; only the members Hostnew,
 * helpers/pos/FlowDeviceListener and the SDK's tasks (controllers/) call.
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
}
