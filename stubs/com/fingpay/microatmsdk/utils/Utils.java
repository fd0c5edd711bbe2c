package com.fingpay.microatmsdk.utils;

/**
 * Stand-in for the FingPay micro-ATM SDK's Utils, which is not available: isNotEmpty(text) is true
 * for text that is neither null nor empty; getConstants() gives the SDK's key names holder (the
 * callers read none of it); isSuccess(message) is true for the SDK's success message.
 */
public class Utils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    private static final Utils CONSTANTS = new Utils();

    public static Utils getConstants() {
        return CONSTANTS;
    }

    public static boolean isSuccess(String message) {
        return message != null && message.toLowerCase().contains("success");
    }
}
