package com.ralvario.finosdk.helpers;

import android.content.Context;

/**
 * Stand-in for the Fino SDK's helper class, which is not available; only the members Hostnew and
 * the SDK's tasks (controllers/) call.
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

    /** The text shown for a refused reply: the host's display message, else the generic error. */
    public static String handleFailResponse(Context context, String responseCode, String displayMessage) {
        return displayMessage == null || displayMessage.trim().isEmpty() ? AppConstants.GENERIC_ERROR : displayMessage;
    }

    /** A reference number unique to the merchant and the moment. */
    public static String generateRefID(String merchantId) {
        return merchantId + System.currentTimeMillis();
    }
}
