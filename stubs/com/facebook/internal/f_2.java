package com.facebook.internal;

/**
 * Obfuscated name of com.facebook.internal.CustomTabUtils: a() is getChromePackage and c(uri)
 * getValidRedirectURI.
 */
public final class f_2 {
    private f_2() {
    }

    public static String a() {
        return CustomTabUtils.getChromePackage();
    }

    public static String c(String uri) {
        return CustomTabUtils.getValidRedirectURI(uri);
    }
}
