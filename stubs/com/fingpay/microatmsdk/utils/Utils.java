package com.fingpay.microatmsdk.utils;

/**
 * Stand-in for the FingPay micro-ATM SDK's Utils, which is not available: isNotEmpty(text) is true
 * for text that is neither null nor empty.
 */
public class Utils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
