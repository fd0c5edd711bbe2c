/*
 * Static holder for the Context that PicassoProvider reads; it must be set before the first
 * PicassoProvider.get() call.
 */
package in.raltevik.payment.sdk.aeps;

import android.content.Context;

public class PicassoContentProvider  {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context newContext) {
        context = newContext;
    }
}
