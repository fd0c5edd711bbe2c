package app.util;

import android.content.Context;

/** The name the request list uses for ExoPlayer 2's Util.getUserAgent (see p9.x_2). */
public final class PlayerUtil {

    private PlayerUtil() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        return p9.x_2.n(context, applicationName);
    }
}
