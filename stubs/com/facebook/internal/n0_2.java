package com.facebook.internal;

import android.os.Bundle;

/** Obfuscated name of com.facebook.internal.Utility: E(query) is parseUrlQueryString. */
public final class n0_2 {
    private n0_2() {
    }

    public static Bundle E(String query) {
        return Utility.parseUrlQueryString(query);
    }
}
