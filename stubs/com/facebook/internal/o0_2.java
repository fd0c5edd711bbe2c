package com.facebook.internal;

/** Obfuscated name of com.facebook.internal.Validate: h() is sdkInitialized. */
public final class o0_2 {
    private o0_2() {
    }

    public static void h() {
        Validate.sdkInitialized();
    }
}
