package com.ralvario.finosdk.helpers;

/**
 * Stand-in for the Fino SDK's helper class, which is not available; only the member Hostnew
 * calls.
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
}
