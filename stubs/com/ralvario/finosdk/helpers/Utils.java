package com.ralvario.finosdk.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the Fino SDK's helper class, which is not available; only the members Hostnew and
 * helpers/pos/FlowDeviceListener call.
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
}
