package com.ralvario.finosdk.helpers;

import android.content.Context;

/**
 * Stand-in for the Fino micro-ATM SDK's application helper, which is not available. The real
 * init(context) sets up the SDK's card-reader manager before Hostnew starts; here it only keeps
 * the application context; the reader's manager is the CaldeRio stand-in (stubs/calderio).
 */
public final class FinoApplication {

    public static Context context;

    private static final calderio.CaldeRioManager caldeRioSdkManager = new calderio.CaldeRioManager();

    private FinoApplication() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static calderio.CaldeRioManager getCaldeRioSdkManager() {
        return caldeRioSdkManager;
    }
}
