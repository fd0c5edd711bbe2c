package p9;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for ExoPlayer 2's Util (obfuscated p9.x_2); the callers' ExoPlayer version is not
 * served. n(context, applicationName) is Util.getUserAgent.
 */
public final class x_2 {

    private x_2() {
    }

    /** Util.getUserAgent: "appName/versionName (Linux;Android release) ExoPlayerLib". */
    public static String n(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }
}
