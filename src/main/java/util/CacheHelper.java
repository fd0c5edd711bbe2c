package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Builds the user agent the video data source sends: "name/version (Linux;Android release)". */
public final class CacheHelper {

    private CacheHelper() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
