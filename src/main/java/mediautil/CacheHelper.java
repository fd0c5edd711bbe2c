package mediautil;

import android.content.Context;

/** The user agent the video data source sends (util.CacheHelper under the name these screens use). */
public final class CacheHelper {

    private CacheHelper() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        return util.CacheHelper.getUserAgent(context, applicationName);
    }
}
