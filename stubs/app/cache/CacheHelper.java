package app.cache;

import android.content.Context;

/** The name the whitelist report uses for ExoPlayer 2's Util.getUserAgent (see p9.x_2). */
public final class CacheHelper {

    private CacheHelper() {
    }

    public static String getCacheName(Context context, String applicationName) {
        return p9.x_2.n(context, applicationName);
    }
}
