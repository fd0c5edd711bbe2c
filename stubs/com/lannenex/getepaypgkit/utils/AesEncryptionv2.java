package com.lannenex.getepaypgkit.utils;

/**
 * Stand-in for the getepay PG kit's payload cipher (a third-party payment-gateway SDK that can't
 * be had here). The payloads are the gateway's opaque data; with no gateway there is no cipher,
 * so the text passes through unchanged both ways.
 */
public final class AesEncryptionv2 {

    private AesEncryptionv2() {
    }

    public static String encrypt2(String iv, String key, String text) {
        return text;
    }

    public static String decrypt2(String iv, String key, String text) {
        return text;
    }
}
