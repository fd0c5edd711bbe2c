package com.ralvario.finosdk.helpers;

import android.content.Context;

/**
 * Stand-in for the Fino micro-ATM SDK's application helper, which is not available. The real
 * init(context) sets up the SDK's card-reader manager before Hostnew starts; here it only keeps
 * the application context.
 */
public final class FinoApplication {

    public static Context context;

    private FinoApplication() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
