package com.facebook;

/**
 * Obfuscated name of com.facebook.FacebookSdk's state: c is the application id and n the
 * custom-tab prefetching flag, read from FacebookSdk when this class is first used.
 */
public final class j_2 {
    public static String c = FacebookSdk.isInitialized() ? FacebookSdk.getApplicationId() : null;
    public static boolean n = FacebookSdk.hasCustomTabsPrefetching;

    private j_2() {
    }
}
