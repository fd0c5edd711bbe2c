package com.facebook.internal;

import android.net.Uri;
import android.os.Bundle;

/** Obfuscated name of com.facebook.internal.CustomTab: a(params, action) is getURIForAction. */
public final class e_2 {
    private e_2() {
    }

    public static Uri a(Bundle parameters, String action) {
        return CustomTab.getURIForAction(action, parameters);
    }
}
