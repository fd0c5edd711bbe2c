package com.facebook.login;

import android.net.Uri;

/** Obfuscated name of com.facebook.login.CustomTabPrefetchHelper: b(uri) is mayLaunchUrl. */
public final class a_2 {
    private a_2() {
    }

    public static void b(Uri uri) {
        CustomTabPrefetchHelper.mayLaunchUrl(uri);
    }
}
